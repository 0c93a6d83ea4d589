/*
 * A list row carrying title, icon and optional subtitle integers; its label is the title.
 */
package settings

data class ArrowItem(
    val title: Int,
    val icon: Int,
    val subTitle: Int?
) : Label() {
    override fun label(): Any =
        title
}
