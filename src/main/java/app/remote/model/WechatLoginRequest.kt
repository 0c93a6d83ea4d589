/*
 * Request body carrying one auth code, serialized through the @Serializable plugin.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class WechatLoginRequest(
    val authCode: String,
)
