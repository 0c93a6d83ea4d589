/*
 * Logs one damage amount dealt to a challenge for a task on a check-in date, with its sync state.
 */
package app.data.entity

import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import java.util.UUID

data class TorriViaDamageLogEntity(
    val id: UUID,
    val taskId: UUID,
    val challengeId: Long,
    val createTime: Instant,
    val checkInDate: LocalDate,
    val damage: Long,
    val lastSyncTime: Long?,
    val isModified: Boolean,
    val characterId: String
)
