/*
 * Holds one product as the VIP screen shows it, with its texts already localized and a flag for
 * whether its button is enabled.
 */
package vip

import app.model.VipType

data class ProductUiItem(
    val id: String,
    val title: String,
    val price: String,
    val vipType: VipType,
    val priceDescription: TextWithDecoration?,
    val tag: String?,
    val buttonTitle: String,
    val enable: Boolean,
)
