/*
 * Serializable navigation route whose only argument, a task id string, may be null.
 */
package studio.galvelio.melsaro.ui.main.taskEdit

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data class TaskEditGraphRoute(
    val taskId: String?,
)
