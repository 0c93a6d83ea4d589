/*
 * Payment response from kotlinx.serialization with nine required fields, all strings, including
 * the amount and timestamp.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class AlipayPayResponse(
    val code: String,
    val msg: String,
    val app_id: String,
    val out_trade_no: String,
    val trade_no: String,
    val total_amount: String,
    val seller_id: String,
    val charset: String,
    val timestamp: String
){
    companion object {
        
    }
}
