/*
 * Serializable request body that pairs a user id with its refresh token.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequest(
    val userId: Long,
    val refreshToken: String
)
