/*
 * Serializable record of one damage entry, linked to a task and a challenge by id. Its UUID
 * properties are encoded through the file-level UUIDSerializer.
 */
@file:kotlinx.serialization.UseSerializers(studio.melsaro.data.model.serializer.UUIDSerializer::class)

package app.remote.model

import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

@Serializable
data class TorriViaDamageLogDTO(
    val id: UUID,
    val taskId: UUID,
    val challengeId: Long,
    val createTime: Instant,
    val checkInDate: LocalDate,
    val damage: Long,
    val lastSyncTime: Long?,
    val characterId: String
)
