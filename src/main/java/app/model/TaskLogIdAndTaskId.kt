package app.model

import java.util.UUID

/** A task log's id with the id of its task, as the level-up count reads them. */
data class TaskLogIdAndTaskId(
    val id: UUID,
    val taskId: UUID,
)
