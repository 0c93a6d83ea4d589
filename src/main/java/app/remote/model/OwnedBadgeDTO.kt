/*
 * Carries one owned badge record, with a nullable last sync time, for kotlinx serialization.
 */
package app.remote.model

import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class OwnedBadgeDTO(
    val challengeId: Long,
    val createTime: Instant,
    val lastSyncTime: Long?,
    val imageUrl: String,
    val nameId: Long,
    val characterId: String // 角色id
)
