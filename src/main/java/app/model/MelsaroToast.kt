/*
 * Toast content given either as a string or as an Int id, both nullable.
 */
package app.model

data class MelsaroToast(
    val message: String?,
    val resId: Int?,
) : SlotLambda()
