/*
 * Serializable key pairing a numeric challenge id with a string character id.
 */
package app.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class AchievementKey(
    val challengeId: Long,
    val characterId: String,
)
