package app.remote.model

import kotlinx.serialization.Serializable

/**
 * The tokens the server hands out at login: the user's id with an access and a refresh token.
 * All three keys are required.
 */
@Serializable
data class Token(
    val userId: Long,
    val access: TokenDTO,
    val refresh: TokenDTO
)
