package app.injection

import app.payment.PaymentManager
import app.payment.WechatApi
import org.koin.android.ext.android.getKoinScope
import studio.galvelio.melsaro.wxapi.WXPayEntryActivity

/**
 * Resolves a dependency from the Koin scope of [activity], selected by [kind]:
 * 0 gives [WechatApi], any other value gives [PaymentManager].
 */
class WxPayServiceProvider(
    @JvmField val activity: WXPayEntryActivity,
    @JvmField val kind: Int
) : () -> Any {

    /**
     * Each call looks up the activity's Koin scope again; any kind other than 0 gives
     * PaymentManager instead of failing.
     */
    override operator fun invoke(): Any =
        when (kind) {
            0 -> activity.getKoinScope().get<WechatApi>()
            else -> activity.getKoinScope().get<PaymentManager>()
        }
}
