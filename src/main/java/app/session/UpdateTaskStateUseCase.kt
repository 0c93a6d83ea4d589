/*
 * Sets a task's status and keeps its reminder in line with that status.
 */
package app.session

import app.model.TaskStatus
import app.prefs.TaskDao
import app.melsaro.util.TaskReminder
import java.util.UUID

class UpdateTaskStateUseCase(
    private val repository: TaskDao,
    private val taskReminder: TaskReminder
) {

    suspend operator fun invoke(taskId: UUID, state: TaskStatus) {
        when(state) {
            TaskStatus.Normal -> {
                // Only `Normal` schedules a reminder, passing this class name as the tag.
                taskReminder.scheduleReminderById(taskId, "UpdateTaskStateUseCase")
            }
            else -> {
                // Every other status cancels the reminder.
                taskReminder.cancelReminderById(taskId)

            }
        }

        // The reminder is changed before the status is saved.
        repository.updateTaskStatus(taskId, state)
    }
}
