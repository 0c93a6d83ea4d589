package app.ui.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import studio.galvelio.melsaro.R

/** Asks the user to confirm: [onConfirm] runs on the confirm button, then the dialog closes through [onDismiss]. */
@Composable
fun ConfirmationDialog(
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    title: Int,
    text: Int,
    confirmText: Int,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = { onConfirm(); onDismiss() }) { Text(stringResource(confirmText)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(text)) },
    )
}
