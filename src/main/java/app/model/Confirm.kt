/*
 * Bundles a confirmation prompt's texts, its confirm and cancel callbacks, and its dismissal
 * flags.
 */
package app.model

data class Confirm(
    val title: String,
    val subTitle: String,
    val confirmButtonTitle: Int,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean,
) : SlotLambda()
