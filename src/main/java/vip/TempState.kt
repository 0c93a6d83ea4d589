package vip

import remote.PayMethod
import state.ColorPickerState

/**
 * Selection is kept as an id, so reordering products does not change it.
 */
data class TempState(
    val products: ColorPickerState<ProductUiItem>,
    val isLoading:  Boolean,
    val isCheckingPaymentResult: Boolean,
    val selectedId: String?,
    val countDownTime:        Long?,
    val countDownDescription: String?,
    val payMethod:            PayMethod,
)
