package app.remote.model

import kotlinx.serialization.Serializable

/**
 * Both fields are required; input missing either fails to decode.
 */
@Serializable
data class AlipayOrderInfoResponse(
    val orderInfo: String,
    val outTradeNo: String,
)
