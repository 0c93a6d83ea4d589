package studio.galvelio.melsaro.ui.main.taskDetail

import navigation.Destination
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Only taskId and torriViaId are serialized, because taskUUID has no backing field.
 */
@Serializable
@Destination
data class TaskDetailScreenDestination(
    val taskId: String,
    val torriViaId: Long?,
) {
    /**
     * Parsed on every access, so a malformed taskId throws IllegalArgumentException here.
     */
    val taskUUID: UUID
        get() = UUID.fromString(taskId)
}
