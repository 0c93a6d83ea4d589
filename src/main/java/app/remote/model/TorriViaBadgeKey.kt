/*
 * Serializable pair of a badge id and a character id.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TorriViaBadgeKey(
    val id: Long,
    val characterId: String,
)
