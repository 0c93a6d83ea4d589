/*
 * Saves an edited task and then records an `EditTask` log entry for it.
 */
package app.session

import app.model.Task
import app.model.TaskLog
import app.model.TaskLogType
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import java.util.UUID

class EditTaskUseCase(
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskDao
) {
    suspend operator fun invoke(task: Task) {
        // A copy of the task is stored, not the caller's instance.
        taskRepository.saveTask(task.copy())

        // Each call adds a new log row with a fresh random id, linked by the task's id and
        // character id.
        taskLogRepository.insertTaskLog(
            TaskLog(
                id = UUID.randomUUID(),
                taskId = task.id,
                logType = TaskLogType.EditTask,
                characterId = task.characterId,
            )
        )
    }
}
