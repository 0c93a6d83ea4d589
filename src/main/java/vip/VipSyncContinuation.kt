/*
 * Extensions on VipScreenViewModel that refresh data and publish the language tag, send a login
 * event before any pending-order check without a valid user, and change the selected product. The
 * pending-order dialog's confirm callback runs the server check in viewModelScope between
 * showLoading and hideLoading.
 */
package vip

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.LoginEvent
import studio.galvelio.melsaro.R

// ---------------------------------------------------------------------------
// Runs the refresh steps, then publishes the current language tag.
// ---------------------------------------------------------------------------

internal suspend fun VipScreenViewModel.updateLanguageTag() {
    // Sync finishes before products load, and the tag is published only after both return.
    syncUseCase()
    loadProducts()
    val tag = getLanguageTagUseCase()
    languageTag.update { tag }
}

// ---------------------------------------------------------------------------
// "Check pending orders" entry point.
//
// Without a valid user a login event is sent; otherwise a text input
// dialog is shown.
// ---------------------------------------------------------------------------

internal suspend fun VipScreenViewModel.checkPendingOrders() {
    // A missing user and an invalid one both count as not logged in.
    if (getUserFlowUseCase.userRepository.userFlow.firstOrNull()?.isValid() != true) {
        appEventRepository.emitEvent(LoginEvent); return
    }
    vipState.emit(
        TextInputDialog(
            onConfirm = { code ->
                viewModelScope.launch {
                    showLoading()
                    // Ok reports success and runs onPurchaseCompleted; Error goes to the event
                    // bus; Failure shows nothing.
                    when (val result = httpClientManager.confirmPendingOrder(code)) {
                        is Ok    -> { appEventRepository.emitCount(R.string.check_success); onPurchaseCompleted() }
                        is Error -> appEventRepository.emitError(result)
                        is Failure -> {}
                    }
                    hideLoading()
                }
            }
        )
    )
}

internal suspend fun VipScreenViewModel.selectProductAt(index: Int) {
    // An out-of-range index leaves the selection unchanged.
    val item = productsState.value.products.getOrNull(index) ?: return
    productsState.value = productsState.value.copy(selectedId = item.id)
}
