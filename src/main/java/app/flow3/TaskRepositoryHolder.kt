package app.flow3

import app.model.Task
import app.prefs.TaskDao
import java.util.UUID

/**
 * The task editor's lookup of the task it edits; null when no task has the id.
 */
class TaskRepositoryHolder(
    val taskDao: TaskDao
) {
    suspend fun getTaskById(taskId: UUID): Task? = taskDao.getTaskById(taskId)
}
