/*
 * Keyed by key, so an untitled section still has a label.
 */
package settings

data class Section(val key: Int, val title: Int?, val data: ColorPickerState): Label() {
    override fun label(): Any = key
}
