/*
 * Receives WeChat payment results and hands them to the payment manager before closing. Each
 * intent, whether at creation or when delivered again, goes to the SDK handle inside the injected
 * WechatApiImpl, which calls onResp. Only COMMAND_PAY_BY_WX responses are forwarded. The activity
 * stays open until wechatPaymentEvent finishes, and any other response type closes it at once.
 */
package studio.galvelio.melsaro.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import callback.PayCallback
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.android.ext.android.inject
import app.payment.PaymentManager
import app.payment.WechatApi
import wechat.WechatApiImpl

/**
 * WeChat Payment callback Activity.
 */
class WXPayEntryActivity : FragmentActivity(), IWXAPIEventHandler {

    // wxapi 调用与事件回调
    private val wxApiHandler: WechatApi by inject()

    // 微信支付事件回调
    private val paymentRepository: PaymentManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (wxApiHandler as WechatApiImpl).wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        (wxApiHandler as WechatApiImpl).wxApi.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are not acted on here.
     */
    override fun onReq(req: BaseReq) {

    }


    override fun onResp(resp: BaseResp) {

        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val payResp = resp as PayResp
            Logger2.logLazy(TAG, { "$resp" }, 1)

            val manager = paymentRepository
            // invokeOnCompletion calls finish whether wechatPaymentEvent returns normally, throws
            // or is cancelled. The handler prints a thrown error.
            manager.scope.launch(
                Dispatchers.Default + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
            ) {
                manager.wechatPaymentEvent(payResp)
            }.invokeOnCompletion {
                finish()
            }

        } else {
            finish()
        }
    }

    companion object {
        /**
         * TAG is the simple name of PayCallback, so log lines from this class carry that name.
         */
        @JvmField
        val TAG: String = PayCallback::class.java.simpleName
    }
}
