/*
 * Saves a new task under a fresh id and a per-character sequence, then inserts a CreateTask log
 * for it and returns the new id.
 */
package app.session

import app.model.Task
import app.model.TaskLog
import app.model.TaskLogType
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import kotlin.time.Clock
import java.util.UUID

class TaskCreator(
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskDao,
) {
    suspend fun createTask(task: Task): UUID {
        val characterId = task.characterId
        // The sequence is one past the character's current task count, so a character with 3 tasks
        // gets sequence 4.
        val sequence: Long = taskRepository.getCountForCharacter(characterId) + 1
        val taskId: UUID = UUID.randomUUID()
        // The incoming id, sequence and sync time are replaced, and lastSyncTime becomes the
        // current epoch milliseconds.
        val taskToSave: Task =
            task.copy(
                id = taskId,
                sequence = sequence,
                lastSyncTime = Clock.System.now().toEpochMilliseconds(),
            )
        taskRepository.saveTask(taskToSave)
        val taskLog =
            TaskLog(
                id = UUID.randomUUID(),
                taskId = taskId,
                logType = TaskLogType.CreateTask,
                completeTaskForDate = null,
                characterId = characterId,
            )
        taskLogRepository.insertTaskLog(taskLog = taskLog)
        return taskId
    }
}
