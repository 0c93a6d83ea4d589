package app.model

/** The main screen's bottom tabs, in the order the full tab bar shows them. */
enum class TabType {
    Task, Boss, Store, Overview;

    companion object {
        /** The tab the main screen opens on. */
        val default = Task

        @JvmField
        val defaultTab = default
    }
}
