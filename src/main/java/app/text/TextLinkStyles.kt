/*
 * Holds four optional span styles for the link, visited, focus and hover states, and gives them
 * value equality.
 */
package app.text

class TextLinkStyles(
    val linkStyle: SpanStyle?,
    val visitedStyle: SpanStyle?,
    val focusStyle: SpanStyle?,
    val hoverStyle: SpanStyle?,
) {
    /**
     * Two instances are equal when all four styles are equal, with null matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLinkStyles) return false

        if (linkStyle != other.linkStyle) return false
        if (visitedStyle != other.visitedStyle) return false
        if (focusStyle != other.focusStyle) return false
        if (hoverStyle != other.hoverStyle) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null style gives 0, so absent styles still hash consistently with
        // equals.
        var result = linkStyle.hashCode()
        result = 31 * result + visitedStyle.hashCode()
        result = 31 * result + focusStyle.hashCode()
        result = 31 * result + hoverStyle.hashCode()
        return result
    }
}
