/*
 * Implements WechatAuthApi by passing WeChat sign-in, account deletion and logout straight to
 * HttpClientManager and returning its answers unchanged.
 */
package app.payment

import app.network.HttpClientManager
import app.remote.model.LoginResponse

/**
 * The server's sign-in calls, handed on to HttpClientManager.
 */
class PaymentApiClient(private val httpClientManager: HttpClientManager) : WechatAuthApi {
    override suspend fun wechatLogin(token: String): LoginResponse = httpClientManager.loginWithWechat(token)

    override suspend fun deleteAccount(token: String): Boolean = httpClientManager.deleteAccount(token)

    override suspend fun logout(): Boolean = httpClientManager.logout()
}
