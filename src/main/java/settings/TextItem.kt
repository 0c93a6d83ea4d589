/*
 * Resource ids for a text row with a button, labelled by the title.
 */
package settings

data class TextItem(val title: Int,
                    val buttonText: Int,
                    val icon: Int,
                    val tag: Int? = null,
                    val iconTag: Int? = null): Label() {
    override fun label(): Any = title
}
