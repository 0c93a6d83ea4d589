package app.model

/** Whether a day's task list has arrived. */
enum class ItemLoadState { Loading, Loaded }
