package app.melsaro.util

import app.model.TaskIdAndNotificationInfo
import java.util.UUID

/** Sets and clears the exact alarm that reminds of a task at its notification time. */
interface TaskReminder {
    fun cancelReminder(task: TaskIdAndNotificationInfo)

    suspend fun cancelReminderById(id: UUID)

    fun scheduleReminder(taskNotificationInfo: TaskIdAndNotificationInfo, source: String)

    suspend fun scheduleReminderById(id: UUID, from: String)
}
