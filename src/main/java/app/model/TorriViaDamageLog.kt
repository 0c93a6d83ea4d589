package app.model

import java.util.UUID
import kotlin.time.Instant
import time.LocalDate2

/**
 * A new log defaults to isModified = true and has no lastSyncTime.
 */
data class TorriViaDamageLog(
    val id: UUID,
    val taskId: UUID,
    val challengeId: Long,
    val createTime: Instant,
    val checkInDate: LocalDate2,
    val damage: Long,
    val lastSyncTime: Long? = null,
    val isModified: Boolean = true,
    val characterId: String,
)
