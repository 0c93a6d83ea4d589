/*
 * An OverviewEntry with a title and a nullable icon, printed as Item(...).
 */
package app.flow2

data class OverviewItem(
    val title: String,
    val icon: String?,
) : OverviewEntry() {
    override fun toString(): String {
        return "Item(title=$title, icon=$icon)"
    }
}
