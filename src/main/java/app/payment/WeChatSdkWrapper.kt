/*
 * Wraps an IWXAPI to open WeChat customer service and to register the app with WeChat, together
 * with a WeChatRegisterReceiver for WeChat's refresh broadcast.
 */
package app.payment

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI

class WeChatSdkWrapper(
    private val context: Context,
    @JvmField val wxApi : IWXAPI
) : WechatApi, CustomerServiceLauncher, WechatAppRegistrar {

    override fun openCustomerService(): Boolean {
        // Returns false when WeChat is missing or its supported API level is below the threshold,
        // and true once the request is sent, not once the chat opens.
        if (!wxApi.isWXAppInstalled) {
            return false
        }

        // 微信版本需支持打开企业微信客服
        if (wxApi.wxAppSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req().apply {
                // 企业ID
                corpId = "YOUR_CORP_ID"
                // 客服链接
                url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            }

            wxApi.sendReq(req)
            return true
        }
        return false
    }

    override fun registerApp() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        // From Android O the receiver is registered with RECEIVER_NOT_EXPORTED, and the receiver
        // gets 0 instead of 1; older versions use the call without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(
                WeChatRegisterReceiver(this, 0),
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(
                WeChatRegisterReceiver(this, 1),
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
            )
        }
    }
}
