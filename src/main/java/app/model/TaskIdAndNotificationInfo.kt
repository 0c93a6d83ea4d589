/*
 * Holds a task's id, notification LocalTime, title, subtitle and status.
 */
package app.model

import java.util.UUID
import kotlinx.datetime.LocalTime

data class TaskIdAndNotificationInfo(
    val id: UUID,
    val notificationDate: LocalTime?,
    val title: String,
    val subTitle: String?,
    val status: TaskStatus,
)
