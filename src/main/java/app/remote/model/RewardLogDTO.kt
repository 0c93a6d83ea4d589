/*
 * Serializable reward log entry whose id and nullable taskId are encoded by the UUIDSerializer
 * named in the file-level UseSerializers.
 */
@file:kotlinx.serialization.UseSerializers(studio.melsaro.data.model.serializer.UUIDSerializer::class)

package app.remote.model

import kotlinx.serialization.Serializable
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import java.util.UUID

@Serializable
data class RewardLogDTO(
    val id: UUID,
    val createTime: Instant,
    val type: app.model.RewardType,
    val date: LocalDate,
    val taskId: UUID?,
    val lastSyncTime: Long?,
    val characterId: String
) {

}
