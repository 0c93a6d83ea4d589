package app.widget3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The returned block runs in the caller's scope, but the widget request is launched in
 * viewModelScope. The request therefore outlives the caller; onComplete runs only on the non-VIP
 * path.
 */
fun pinTaskListBigWidgetAction(
    viewModel: WidgetViewModel,
    onComplete: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    // Only VIP users get the widget request; everyone else gets the fallback
    val result = viewModel.isVipUser()
    if (result) {
        // isVipUser suspends until the VIP flow first emits, so this branch waits on that.
        viewModel.viewModelScope.launch { viewModel.requestTaskListBigWidgetUseCase() }
    } else {
        onComplete()
    }
}

fun pinTaskListSmallWidgetAction(
    viewModel: WidgetViewModel,
    onComplete: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    // Only VIP users get the widget request; everyone else gets the fallback
    val result = viewModel.isVipUser()
    if (result) {
        viewModel.viewModelScope.launch { viewModel.requestTaskListSmallWidgetUseCase() }
    } else {
        onComplete()
    }
}
