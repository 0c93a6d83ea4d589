/*
 * Asks for an activation code in a dialog. The typed text stays in remembered state. Confirm is
 * enabled only while the text is not blank, so spaces alone cannot be confirmed, and it passes the
 * trimmed code on. Cancel and an outside dismiss both call onDismiss. The dialog stays open until
 * the caller stops showing it.
 */
package activation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import studio.galvelio.melsaro.R

/** Asks for an activation code; confirm hands on the trimmed code (not offered while empty). */
@Composable
fun ActivationCodeDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // remember keeps the text across recompositions but not across configuration changes.
    var code by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(code.trim()) }, enabled = code.isNotBlank()) {
                Text(stringResource(R.string.confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.use_code_to_active_vip)) },
        text = { OutlinedTextField(value = code, onValueChange = { code = it }, singleLine = true) },
    )
}
