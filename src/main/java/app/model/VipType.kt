/*
 * Membership levels, None first, serialized by entry name; unlike Rarity, no numeric id.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("studio.melsaro.data.model.VipType")
enum class VipType {
    None, SubscriptionByMonth, SubscriptionBySeason, SubscriptionByYear, Forever;
}
