package app.remote.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a response omitting either fails decoding.
 * Both fields are required; input missing either fails to decode.
 */
@Serializable
data class AlipayOrderInfoResponse(
    val orderInfo: String,
    val outTradeNo: String
)
