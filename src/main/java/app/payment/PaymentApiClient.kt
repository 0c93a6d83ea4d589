package app.payment

import app.network.HttpClientManager

/**
 * The class has no body, so every WechatAuthApi member must already have a default.
 */
class PaymentApiClient(private val httpClientManager: HttpClientManager) : WechatAuthApi
