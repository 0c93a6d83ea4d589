package settings

// subTitle is never set, so it always shows as null
data class Ratio(val checked: Boolean, val title: String, val subTitle: String? = null) : Label() {
    /**
     * label() returns the title text itself, not a resource id.
     */
    override fun label(): Any = title
}
