/*
 * Serializable navigation route carrying one task id string, which may be null, and marked with
 * @Destination.
 */
package studio.galvelio.melsaro.ui.main.taskEdit

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data class TaskEditScreenRoute(
    val taskId: String?,
)
