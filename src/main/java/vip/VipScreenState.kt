/*
 * Describes the VIP screen as one immutable value; findSelectedProduct maps the stored selected id
 * back to an item in products.
 */
package vip

import app.model.VipType
import remote.PayMethod
import kotlinx.collections.immutable.ImmutableList

data class VipScreenState(
    val userVipType: VipType?,
    val features:    ImmutableList<VipFeatureItem>,
    val products:    ImmutableList<ProductUiItem>,
    val selectedProductId: String?,
    val isLoading:   Boolean,
    val showQueryPaymentResult: Boolean,
    val countDownTime:          Long?,
    val countDownDescription:   String?,
    val payMethod:              PayMethod,
    val showPayMethodSection:   Boolean,
) {

    /** Returns the product whose id matches [selectedProductId], if any. */
    fun findSelectedProduct(): ProductUiItem? {
        // With no selection this returns null without scanning the list.
        val id = selectedProductId ?: return null
        // If ids repeat, the first match wins; an id that matches no product yields null.
        return products.firstOrNull { it.id == id }
    }
}
