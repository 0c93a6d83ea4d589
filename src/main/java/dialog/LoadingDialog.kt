package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.ui.components.LoadingIndicator

/** A dialog holding only the loading indicator. */
@Composable
fun LoadingDialog(onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest) { LoadingIndicator() }
}
