package app.payment

import app.remote.model.LoginResponse

/** The WeChat SDK as the app holds it; [WeChatSdkWrapper] is the implementation. */
interface WechatApi

/** Opens WeChat's customer service chat; false when WeChat can't. */
interface CustomerServiceLauncher {
    fun openCustomerService(): Boolean
}

/** Registers the app with WeChat, once the user agrees to the privacy policy. */
typealias WechatAppRegistrar = agreement.PerformWhenUserAgreePrivacy

/** The server's sign-in calls for a WeChat user. */
interface WechatAuthApi {
    suspend fun wechatLogin(token: String): LoginResponse

    suspend fun deleteAccount(token: String): Boolean

    suspend fun logout(): Boolean
}

/** Signs the WeChat user in and out; the account screen holds it as [GardenStore]. */
interface WechatLoginHandler {
    suspend fun runAuthFlow()
}

typealias GardenStore = WechatLoginHandler

/** The requester of a WeChat sign-in; [WechatLoginManager.requestAuth] names it in the request's state. */
interface AuthCallback
