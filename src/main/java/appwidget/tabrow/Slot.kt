package appwidget.tabrow

/** The subcomposition slots of the tab row. */
internal enum class Slot {
    Tabs,
    Divider,
    Indicator,
}
