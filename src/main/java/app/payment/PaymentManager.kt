/*
 * Runs a purchase through Alipay or WeChat Pay and reports each stage as a PaymentEvent on one
 * shared flow. Both paths first create an order through HttpClientManager and keep its number in
 * _lastOrderId. Alipay's result comes back from payV2 inside the same call, while WeChat's arrives
 * later through wechatPaymentEvent. A successful result emits Succeeded and starts
 * requestTradeStatus on the injected scope, which either reloads the user and emits Finished or
 * stores the order number and emits QueryResultFailed.
 */
package app.payment

import android.util.Log
import androidx.datastore.preferences.core.edit
import app.event.PaymentEvent
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.ResourceProvider
import app.remote.model.AlipayPayResponseWrapper
import app.remote.model.AlipayPayResult
import app.network.HttpClientManager
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.prefs.LocalAuthStore
import app.usecase.PreferencesKeys
import app.prefs.PrefsMarker
import app.util3.LogLevel
import app.util3.Logger2
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import app.remote.model.TradeStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import studio.galvelio.melsaro.R

class PaymentManager(
    private val httpClientManager: HttpClientManager,
    private val coroutineScope: CoroutineScope,
    private val wechatApi: WechatApi,
    private val resourceProvider: ResourceProvider,
    private val userRepository: LocalAuthStore,
    private val json: Json,
    private val appSettingRepository: AppPreferences,
    private val buildPropertiesRepository: PrefsMarker,
    private val appEventRepository: ChallengeEventBus,
) : PaymentService {

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
     * otherwise suspends until every collector has taken it.
     */
    private val _paymentEvents = MutableSharedFlow<PaymentEvent>()

    // 最近一次下单的订单号
    private var _lastOrderId: String? = null
    val paymentEvents: SharedFlow<PaymentEvent> = _paymentEvents.asSharedFlow()

    suspend fun payWithAlipay(
        payTask: PayTask,
        productId: Int,
        referralCode: String,
        signature: String
    ) {
        Logger2.print(Log.VERBOSE, "alipay -------- BEGIN", "PayManager" )
        _paymentEvents.emit(PaymentEvent.Started)
        val orderInfo = httpClientManager.createAlipayOrder(productId, referralCode, signature)
        Logger2.print(Log.VERBOSE, "alipay: $orderInfo", "PayManager")

        // A null order ends the purchase with Failed carrying no message, before any order number
        // is stored or Alipay is opened.
        if (orderInfo == null) {
            _paymentEvents.emit(
                PaymentEvent.Failed(null)
            )
            return
        }

        // Shared with the WeChat path, which reads it in wechatPaymentEvent; each new order
        // overwrites it.
        _lastOrderId = orderInfo.outTradeNo

        Logger2.print(Log.VERBOSE, "调用支付宝api去支付", "PayManager" )
        val payResultMap = payTask.payV2(orderInfo.orderInfo, true)

        // Any exception while parsing the result is reported as a plain payment
        // failure, and the order query is skipped.
        try {
            // 解析支付结果
            val payResult = AlipayPayResult.parseResult(payResultMap)
            Logger2.print(Log.VERBOSE, "payResult: $payResult", "PayManager" )

            // 只是展示支付宝给我返回的东西而已
            Logger2.print(Log.VERBOSE, "支付结果 is ${runCatching { json.decodeFromString<AlipayPayResponseWrapper>(
                payResult.result) }.getOrNull()} ", "PayManager" )

            // Only status "9000" emits Succeeded; any other status emits the pay_failed message
            // and returns without asking the server.
            val isSuccess = payResult.resultStatus == "9000"
            if (isSuccess) {
                _paymentEvents.emit(PaymentEvent.Succeeded)
            } else {
                emitPayFailed()
                return
            }
        } catch (_: Exception) {
            emitPayFailed()
            return
        }

        try {
            // 用户支付完成, 去服务器查询支付结果
            Logger2.print(Log.VERBOSE, "用户支付操作完成,  去服务器查询支付结果", "PayManager" )
            // launchOrderQuery starts polling on coroutineScope and returns at once, so
            // payWithAlipay finishes before the server answers.
            launchOrderQuery(orderInfo.outTradeNo)
        } catch (_: Exception) {
            emitPayFailed()
            return
        }
    }

    /**
     * Only sends the payment request to WeChat: it emits Started, or Failed on a null order, and
     * leaves success or failure to wechatPaymentEvent.
     */
    suspend fun payWithWeChat(
        productId: Int,
        referralCode: String,
        signature: String
    ) {
        _paymentEvents.emit(PaymentEvent.Started)

        val orderInfo = httpClientManager.createWechatOrder(productId, referralCode, signature)
        if (orderInfo == null) {
            _paymentEvents.emit(PaymentEvent.Failed(null))
            return
        }

        val req = PayReq().apply {
            appId = orderInfo.appId
            partnerId = orderInfo.partnerId
            prepayId = orderInfo.prepayId
            packageValue = orderInfo.packageValue
            nonceStr = orderInfo.nonceStr
            timeStamp = orderInfo.timeStamp
            sign = orderInfo.sign
        }

        // 本地暂存订单号
        _lastOrderId = orderInfo.outTradeNo

        // The cast requires the injected WechatApi to be a WeChatSdkWrapper, whose public wxApi
        // field sends the request.
        val weChatApi = wechatApi as WeChatSdkWrapper
        weChatApi.wxApi.sendReq(req)
    }

    /**
     * Unlike Failed(null) for a missing order, this carries the pay_failed text, which needs the
     * resource provider to be a LocalizedStringProvider.
     */
    suspend fun emitPayFailed() {
        _paymentEvents.emit(
            PaymentEvent.Failed((resourceProvider as LocalizedStringProvider).getString(R.string.pay_failed))
        )
    }

    fun launchOrderQuery(orderId: String) = coroutineScope.launch(Dispatchers.Default) {
        requestTradeStatus(orderId)
    }

    /** The scope WXPayEntryActivity runs WeChat Pay's answer in. */
    val scope: CoroutineScope
        get() = coroutineScope

    /**
     * WeChat Pay's answer for the last order: like Alipay's "9000", only ERR_OK counts as paid,
     * and then the order's status is asked from the server.
     */
    suspend fun wechatPaymentEvent(resp: PayResp) {
        Logger2.print(Log.VERBOSE, "wechat pay: errCode=${resp.errCode}", "PayManager")
        val orderId = _lastOrderId
        // A non-OK code, or no stored order number to query, is reported as a failure with the
        // pay_failed text.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || orderId == null) {
            emitPayFailed()
            return
        }
        _paymentEvents.emit(PaymentEvent.Succeeded)
        launchOrderQuery(orderId)
    }

    /**
     * Asks the server for the order's status up to 10 times, one second apart; a paid order
     * clears the stored failed order number and reloads the user (and so the VIP state).
     */
    suspend fun requestTradeStatus(outTradeNumber: String) {
        Logger2.print(Log.VERBOSE, "requestTradeStatus outTradeNumber=$outTradeNumber -------- BEGIN", "PayManager")
        _paymentEvents.emit(PaymentEvent.Querying)
        var success = false
        // The first query comes after a one-second wait and each miss waits another second, so ten
        // misses add up to about eleven seconds of delay.
        delay(1000L)
        var i = 0
        while (i < 10) {
            val tradeStatus = httpClientManager.getTradeStatus(outTradeNumber)
            Logger2.print(Log.VERBOSE, "STATUS: $tradeStatus, tryTimes: $i", "PayManager")
            // Either Success or Finished counts as paid; any other answer is retried.
            if (tradeStatus == TradeStatus.Success || tradeStatus == TradeStatus.Finished) {
                success = true
                break
            }
            delay(1000L)
            i += 1
        }
        if (success) {
            // Removing LAST_ORDER_ID drops any order number an earlier failed query stored in
            // queryPayResult.
            appSettingRepository.dataStore.edit { it.remove(PreferencesKeys.LAST_ORDER_ID) }
            // A null user answer skips saving, but Finished is still emitted.
            val userDTO = httpClientManager.getUserInfo()
            if (userDTO != null) {
                userRepository.saveUserSettings(userDTO)
            }
            _paymentEvents.emit(PaymentEvent.Finished)
        } else {
            // After ten misses the order counts as unresolved rather than failed: its number is
            // stored and QueryResultFailed is emitted.
            queryPayResult(outTradeNumber)
        }
        Logger2.print(Log.VERBOSE, "requestTradeStatus outTradeNumber=$outTradeNumber -------- END", "PayManager")
    }

    /**
     * 记录支付结果查询失败的订单号, 并发出查询失败事件
     */
    suspend fun queryPayResult(orderId: String) {
        // Storing the number in preferences keeps it beyond this object's life, until any later
        // successful requestTradeStatus removes it.
        Logger2.log(LogLevel.ERROR, "支付结果查询失败, 记录当前的订单号: $orderId")
        appSettingRepository.dataStore.edit {
            it[PreferencesKeys.LAST_ORDER_ID] = orderId
        }

        _paymentEvents.emit(
            PaymentEvent.QueryResultFailed(orderId)
        )
    }
}
