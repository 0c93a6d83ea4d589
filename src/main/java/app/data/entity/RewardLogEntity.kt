/*
 * Record of one reward event for a character, keyed by UUID, with an optional task UUID and sync
 * fields.
 */
package app.data.entity

import app.model.RewardType
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import java.util.UUID

data class RewardLogEntity(
    val id: UUID,
    val createTime: Instant,
    val date: LocalDate,
    val type: RewardType,
    val taskId: UUID?,
    val lastSyncTime: Long?,
    val isModified: Boolean,
    val characterId: String
)
