/*
 * Holds a task's id, title, icon, creation time and optional end time.
 */
package app.model

import java.util.UUID
import kotlin.time.Instant

data class CompleteTaskInfo(
    val id: UUID,
    val title: String,
    val endTime: Instant?,
    val createTime: Instant,
    val icon: String?
)
