/*
 * Immutable row data for one completed task, read by CompleteTaskItem to draw a list row.
 */
package app.completetask

import java.util.UUID

data class CompleteTaskItemUiModel(
    val taskId: UUID,
    val image: Int,
    val title: String,
    val subtitle: String?,
    val dateStr: String,
    val torriViaId: Long?,
    val bossImage: String?,
)
