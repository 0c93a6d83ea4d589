/*
 * Receives WeChat SDK callbacks and turns login authorization responses into background work on
 * the login manager. Both onCreate and onNewIntent pass the current intent to the SDK handle
 * inside the injected WechatApiImpl, which then calls onReq or onResp on this activity. onResp
 * forwards the code and state of a SendAuth response to codeResp2 on the manager's own scope. It
 * then closes the task without waiting, so that work cannot rely on this activity staying alive.
 */
package studio.galvelio.melsaro.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.payment.WechatApi
import wechat.WechatApiImpl
import app.payment.WechatLoginManager

/**
 * WeChat Library Callback Entry Activity.
 */
class WXEntryActivity : FragmentActivity(), IWXAPIEventHandler, KoinComponent {

    // wxapi 调用与事件回调
    private val wxApiHandler: WechatApi by inject()

    // 微信登录授权回调
    private val authRepository: WechatLoginManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The cast requires the injected WechatApi to be a WechatApiImpl; a different binding
            // or a null intent throws here, and the exception is only printed.
            val currentIntent = intent
            (wxApiHandler as WechatApiImpl).wxApi.handleIntent(currentIntent!!, this@WXEntryActivity)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this latest callback intent rather than the
        // one the activity was created with.
        setIntent(intent)

        (wxApiHandler as WechatApiImpl).wxApi.handleIntent(intent, this@WXEntryActivity)
    }

    override fun onReq(req: BaseReq) {
        Logger2.log(2, "onReq: $req", "WXEntryActivity")

        req.type
        // Requests are only logged, then the task is closed without acting on them.
        finishAndRemoveTask()
    }


    override fun onResp(resp: BaseResp) {
        Logger2.log(2, "resp: $resp", "WXEntryActivity")

        Logger2.log(2, "${resp.errCode}, type: ${resp.type}", "WXEntryActivity")

        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val authResp = resp as SendAuth.Resp
            val code = authResp.code
            // The authorization code is a credential and stays out of the log
            Logger2.record(2, "authResp result ${authResp.authResult}", "WXEntryActivity")

            val loginManager = authRepository
            val state = authResp.state
            // Launching on the manager's scope lets the code exchange keep running after
            // finishAndRemoveTask below ends this activity.
            loginManager.scope.launch(Dispatchers.Default) {
                loginManager.codeResp2(
                    code,
                    state,
                )
            }
        }

        finishAndRemoveTask()
    }
}
