package app.model

import kotlin.time.Clock
import kotlin.time.Instant
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import serializers.LocalDateSerializer
import studio.melsaro.data.model.serializer.UUIDSerializer
import kotlinx.datetime.LocalDate

/**
 * One check-in, creation, edit or clear of a task. TaskLogSerializer reads and writes it; createTime
 * and checkInCount fall back to now and 0 when the input lacks them.
 */
@Serializable(with = TaskLogSerializer::class)
data class TaskLog(
    val id: UUID,
    val taskId: UUID,
    val logType: TaskLogType,
    val createTime: Instant = Clock.System.now(),
    val isVerified: Boolean = false,
    val completeTaskForDate: LocalDate? = null,
    val checkInCount: Int = 0,
    val lastSyncTime: Long? = null,
    val characterId: String,
) {
    // Called by TaskLogSerializer with the mask of the elements it read.
    constructor(
        bits: Int,
        id: UUID?,
        taskId: UUID?,
        logType: TaskLogType?,
        createTime: Instant?,
        isVerified: Boolean,
        completeTaskForDate: LocalDate?,
        checkInCount: Int,
        lastSyncTime: Long?,
        characterId: String?,
    ) : this(
        id!!,
        taskId!!,
        logType!!,
        if (bits and 8 == 0) Clock.System.now() else createTime!!,
        isVerified,
        completeTaskForDate,
        if (bits and 64 == 0) 0 else checkInCount,
        lastSyncTime,
        characterId!!,
    )

    companion object {
        // Serializers of the elements, by index, as TaskLogSerializer reads them.
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(UUIDSerializer), lazyOf(UUIDSerializer), lazy { TaskLogType.serializer() },
            lazyOf(Instant.serializer()), lazyOf(Boolean.serializer()), lazyOf(LocalDateSerializer.nullable),
            lazyOf(Int.serializer()), lazyOf(Long.serializer().nullable), lazyOf(String.serializer()),
        )
    }
}
