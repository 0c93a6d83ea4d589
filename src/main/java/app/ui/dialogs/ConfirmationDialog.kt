package app.ui.dialogs

import androidx.compose.runtime.Composable
import app.composeui2.showConfirmDialog

/** Asks the user to confirm (the app's showConfirmDialog): the dialog closes through [onDismissRequest], then [onConfirm] runs; Cancel runs [onDismiss]. */
@Composable
fun ConfirmationDialog(
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    title: Int,
    text: Int,
    confirmText: Int,
    onDismiss: () -> Unit,
) = showConfirmDialog(onConfirm, onDismissRequest, titleRes = title, messageRes = text, confirmTextRes = confirmText, dismissButton = onDismiss)
