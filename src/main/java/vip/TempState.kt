/*
 * Holds the VIP product list, loading and payment-check flags, selected id, countdown and pay
 * method as one immutable snapshot.
 */
package vip

import remote.PayMethod
import kotlinx.collections.immutable.ImmutableList

data class TempState(
    val products: ImmutableList<ProductUiItem>,
    val isLoading:  Boolean,
    val isCheckingPaymentResult: Boolean,
    val selectedId: String?,
    val countDownTime:        Long?,
    val countDownDescription: String?,
    val payMethod:            PayMethod,
)
