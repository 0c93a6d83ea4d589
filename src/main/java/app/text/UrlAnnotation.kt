/*
 * An annotation carrying a URL and optional link styles, compared by both, whose toString shows
 * only the URL.
 */
package app.text

class UrlAnnotation(
    val url: String,
    private val styles: TextLinkStyles?,
) : AnnotationHolder() {

    override fun getStyles(): TextLinkStyles? = styles

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlAnnotation) return false

        if (url != other.url) return false
        // Styles are compared through TextLinkStyles equality, so separately built but equal style
        // sets match.
        if (styles != other.styles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + styles.hashCode()
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "LinkAnnotation.Url(url=$url)"
    }
}
