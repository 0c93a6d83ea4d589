/*
 * Records stone and exp amounts of a RewardType for a date and a character; taskId may be null.
 */
package app.model

import java.util.UUID
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

data class RewardLog(
    val id: UUID,
    val createTime: Instant,
    val stone: Int,
    val exp: Int,
    val type: RewardType,
    val date: LocalDate,
    val taskId: UUID?,
    val characterId: String,
)
