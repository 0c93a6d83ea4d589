/*
 * Toast text, given as a literal message or a string resource id.
 */
package app.toast

data class ToastContent(
    val message: String? = null,
    val resId: Int? = null
)
