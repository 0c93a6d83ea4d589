/*
 * Holds a token's content and its expiresIn value for serialization.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TokenDTO(
    val content: String,
    val expiresIn: Long
)
