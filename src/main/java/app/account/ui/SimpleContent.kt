/*
 * A content row with text and a flag for a pro tag.
 */
package app.account.ui

data class SimpleContent(val content: String, val showProTag: Boolean) : ContentItem() {
    override fun toString(): String = "Simple(content=$content, showProTag=$showProTag)"
}
