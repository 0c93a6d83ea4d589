/*
 * Serializable reply holding an Alipay order info string and trade number.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class AlipayOrderInfoResponse(
    val orderInfo: String,
    val outTradeNo: String
)
