package app.remote.model

import kotlinx.serialization.Serializable

/**
 * 刷新令牌响应模型
 */
@Serializable
data class RefreshTokenResponse(
    val accessToken: String,
    val refreshToken: String
)
