package app.model

import java.util.UUID
import time.DateTime2

/**
 * Holds only the Task fields needed for notifications. notificationDate may be null.
 */
data class TaskIdAndNotificationInfo(
    val id: UUID,
    val notificationDate: DateTime2?,
    val title: String,
    val subTitle: String?,
    val status: TaskStatus,
)
