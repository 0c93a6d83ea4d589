/*
 * Serializable pair of a UserDTO and a Token, under the keys user and token.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val user: UserDTO,
    val token: Token
)
