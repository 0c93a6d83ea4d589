package app.ui.startup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import app.composeui2.showTwoButtonDialog
import app.model.ConfirmDialog
import app.model.MelsaroToast
import app.model.MelsaroSnackBarData
import app.model.NewVersion
import app.navigation.LoadStateSuspendLambda
import app.navigation.MainViewModel
import app.navigation.NavEventCollector
import app.toast.ToastContent
import app.toast.ToastState
import app.util.MelsaroToast as ToastHost
import feedback.feedbackLocal
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What the main screen does around its nav host, as MainScreen (app/util4) does it: once, the
 * survival settlement; the app-wide events open their routes (NavEventCollector), the confirm and
 * new-version dialogs they hand over, the toasts and the notices.
 */
@Composable
fun MainScreenEvents(mainViewModel: MainViewModel, navController: NavHostController) {
    val context = LocalContext.current
    val feedback = feedbackLocal.current
    val confirmDialog = remember { mutableStateOf<Any?>(null) }
    val newVersionDialog = remember { mutableStateOf<Any?>(null) }
    val toastState = remember { ToastState() }
    val notices = remember { SnackbarHostState() }
    // A failed settlement leaves the screen as it is (as the splash effect of SplashDestination).
    LaunchedEffect(Unit) {
        try {
            LoadStateSuspendLambda(mainViewModel).load()
        } catch (e: Exception) {
        }
    }
    // Collected on the main thread, where navigation and the dialogs' state change.
    LaunchedEffect(mainViewModel) {
        val onDismiss: () -> Unit = { navController.popBackStack() }
        withContext(Dispatchers.Main.immediate) {
            mainViewModel.appEventFlow.collect(
                NavEventCollector(navController, feedback, onDismiss, context, confirmDialog, newVersionDialog),
            )
        }
    }
    // The toasts with a count and the messages sent on the app-wide events, one after another.
    LaunchedEffect(mainViewModel) {
        withContext(Dispatchers.Main.immediate) {
            merge(mainViewModel.sharedEvents, mainViewModel.appEventFlow).filterIsInstance<MelsaroToast>().collect {
                toastState.show(ToastContent(it.message, it.resId))
            }
        }
    }
    // The notices (check-in rewards, achievements, boss rewards), one after another above the
    // bottom of the screen, as MainScreen's NoticeHost shows them.
    LaunchedEffect(mainViewModel) {
        withContext(Dispatchers.Main.immediate) {
            mainViewModel.uiEventFlow.filterIsInstance<MelsaroSnackBarData>().collect {
                notices.showSnackbar(listOfNotNull(it.title, it.subTitle).joinToString("\n"))
            }
        }
    }
    // The app's confirm dialog: confirm closes it, then runs onConfirm; cancel closes it and runs onCancel.
    (confirmDialog.value as? ConfirmDialog)?.let {
        showTwoButtonDialog(
            it.onConfirm, { confirmDialog.value = null }, title = it.title, message = it.subTitle,
            confirmButtonTitle = stringResource(it.confirmButtonTitle), dismissButton = { confirmDialog.value = null; it.onCancel() },
            dismissable = it.dismissOnClickOutside, cancelable = it.dismissOnBackPress,
        )
    }
    (newVersionDialog.value as? NewVersion)?.let { NewVersionDialog(it, newVersionDialog) }
    Box(Modifier.fillMaxSize().zIndex(Float.MAX_VALUE), contentAlignment = Alignment.TopCenter) {
        if (toastState.isVisible.value) {
            ToastHost(toastState, Modifier.statusBarsPadding().padding(top = 20.dp))
        }
        SnackbarHost(notices, Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 125.dp))
    }
}

/**
 * The new-version prompt, in the app's two-button dialog (app.composeui2) when it has a cancel title;
 * without one it can only be confirmed, and that dialog always shows a cancel button.
 */
@Composable
private fun NewVersionDialog(dialog: NewVersion, state: MutableState<Any?>) {
    val close = { state.value = null }
    val cancelTitle = dialog.cancelTitle
    if (cancelTitle != null) {
        showTwoButtonDialog(
            { dialog.onConfirm() }, close, title = dialog.title, message = dialog.content,
            confirmButtonTitle = stringResource(dialog.confirmTitleRes), dismissButton = close,
            dismissButtonTitle = cancelTitle, dismissable = true, cancelable = true,
        )
        return
    }
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { close(); dialog.onConfirm() }) { Text(stringResource(dialog.confirmTitleRes)) }
        },
        title = { Text(dialog.title) },
        text = { Text(dialog.content) },
        properties = DialogProperties(false, false),
    )
}
