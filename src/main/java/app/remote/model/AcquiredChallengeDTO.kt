/*
 * Serializable record of an acquired challenge and its optional last sync time.
 */
package app.remote.model

import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class AcquiredChallengeDTO(
    val id: Long,
    val acquireTime: Instant,
    val lastSyncTime: Long?,
    val characterId: String
)
