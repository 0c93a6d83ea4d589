/*
 * Title and description strings for a user's VIP subscription plan. The title names the plan type
 * unless the subscription has expired. The description picks one of two formats by type and fills
 * in the expiry time. No footer is shown.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.model.VipType
import studio.galvelio.melsaro.R

data class Subscribing(
    val expireTime: String,
    val vipType: VipType,
    val hasExpired: Boolean
) : VipPlanItem() {

    @Composable
    override fun title(): String {
        // hasExpired takes priority, so any expired plan shows subscribing_expired whatever its
        // type.
        val subscriptionTitle = if (!hasExpired) {
            when (vipType) {
                VipType.SubscriptionByMonth -> R.string.vip_type_month
                VipType.Forever -> R.string.forever_vip
                VipType.SubscriptionByYear -> R.string.vip_type_year
                VipType.SubscriptionBySeason -> R.string.vip_type_season
                else -> R.string.subscribing
            }
        } else {
            R.string.subscribing_expired
        }
        return stringResource(subscriptionTitle)
    }

    @Composable
    override fun description(): String {
        // Month and year plans use one format and every other type uses the other; this choice
        // does not depend on hasExpired.
        val description = if (vipType == VipType.SubscriptionByMonth || vipType == VipType.SubscriptionByYear) {
            R.string.subscribing_auto_subscribe_and_expired_time
        } else {
            R.string.subscribing_not_auto_subscribe_and_expired_time
        }
        return stringResource(description, expireTime)
    }

    /**
     * This plan has no footer.
     */
    @Composable
    override fun footer(): String? = null
}
