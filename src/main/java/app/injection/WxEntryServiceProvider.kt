package app.injection

import app.payment.WechatApi
import app.payment.WechatLoginManager
import org.koin.core.component.get
import studio.galvelio.melsaro.wxapi.WXEntryActivity

/**
 * Resolves a Koin dependency for [activity], selected by [kind]:
 * 0 gives [WechatApi], any other value gives [WechatLoginManager].
 */
class WxEntryServiceProvider(
    @JvmField val activity: WXEntryActivity,
    @JvmField val kind: Int
) : () -> Any {

    /**
     * Each call resolves again, with no caching; any kind other than 0 gives WechatLoginManager,
     * so an unknown kind never fails here.
     */
    override operator fun invoke(): Any =
        when (kind) {
            0 -> activity.get<WechatApi>()
            else -> activity.get<WechatLoginManager>()
        }
}
