/*
 * Records damage from one task toward a challenge on a check-in date; new instances start as
 * modified with no sync time.
 */
package app.model

import java.util.UUID
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

data class TorriViaDamageLog(
    val id: UUID,
    val taskId: UUID,
    val challengeId: Long,
    val createTime: Instant,
    val checkInDate: LocalDate,
    val damage: Long,
    val lastSyncTime: Long? = null,
    val isModified: Boolean = true,
    val characterId: String,
)
