package app.model

/**
 * The home screen's bottom tabs, in the order the full tab row shows them.
 */
enum class TabType {
    Task, Boss, Store, Overview;

    companion object {
        /** The home screen opens on the task tab, the first of both tab lists. */
        @JvmField
        val defaultTab = Task

        val default: TabType get() = defaultTab
    }
}
