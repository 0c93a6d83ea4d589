/*
 * Builds three dialogs: two AlertDialog wrappers, one that reads its texts from string resources
 * and one that takes ready strings, plus a progress dialog with no buttons. In both wrappers the
 * confirm button calls onDismissRequest before the confirm callback, so the dialog's close
 * handling runs first. The dismiss button calls only the optional dismissButton callback and never
 * onDismissRequest. The cancelable flag controls whether a back press dismisses the dialog, and
 * the dismissable flag controls whether an outside tap does.
 */
package app.composeui2

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import studio.galvelio.melsaro.R
import androidx.compose.ui.window.Dialog as AppDialog

@Composable
fun showConfirmDialog(
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int?,
    @StringRes confirmTextRes: Int,
    dismissButton: (() -> Unit)?,
    @StringRes dismissRes: Int = R.string.cancel,
    dismissable: Boolean = true,
    cancelable: Boolean = true,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = {
                onDismissRequest()
                onConfirm()
            }) {
                Text(stringResource(confirmTextRes))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = { dismissButton?.invoke() }) {
                // The button is shown even when dismissButton is null; a tap then runs nothing,
                // and the dialog stays until the caller removes it.
                Text(stringResource(dismissRes))
            }
        },
        title = {
            if (title != null) {
                // A literal title wins over titleRes, and with both null the title slot stays
                // empty.
                Text(title)
            } else if (titleRes != null) {
                Text(stringResource(titleRes))
            }
        },
        text = {
            if (messageRes != null) {
                // messageRes has no default, so callers must pass null explicitly to leave out the
                // body.
                Text(stringResource(messageRes))
            }
        },
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = dismissable),
    )
}

/**
 * Same layout as showConfirmDialog, but onConfirm may be null, so the confirm button can act as a
 * plain close.
 */
@Composable
fun showTwoButtonDialog(
    onConfirm: (() -> Unit)?,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String?,
    message: String?,
    confirmButtonTitle: String,
    dismissButton: (() -> Unit)?,
    dismissButtonTitle: String = stringResource(R.string.cancel),
    dismissable: Boolean,
    cancelable: Boolean,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = {
                onDismissRequest()
                onConfirm?.invoke()
            }) {
                Text(confirmButtonTitle)
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = { dismissButton?.invoke() }) {
                Text(dismissButtonTitle)
            }
        },
        title = {
            if (title != null) {
                Text(title)
            }
        },
        text = {
            if (message != null) {
                Text(message)
            }
        },
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = dismissable),
    )
}

@Composable
fun showSimpleDialog(onDismissRequest: () -> Unit) {
    // Neither back press nor an outside click closes this dialog
    AppDialog(onDismissRequest, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        // No buttons are offered, so the dialog leaves only when the caller stops composing it.
        CircularProgressIndicator()
    }
}
