package app.navigation

import app.character.CharacterRepository
import app.data.entity.TaskEntity
import app.melsaro.util.TaskReminder
import app.prefs.TaskDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The current character's id: a new value means another character's tasks. */
class CharacterRecords(characterRepository: CharacterRepository) {
    val records: Flow<String> = characterRepository.data.map { it.characterId }.distinctUntilChanged()
}

/**
 * Keeps the task reminders' alarms in step with the current character's tasks, as MainActivity
 * runs it: each change of the task list sets the alarm of every task that has a reminder time
 * again (TaskReminder replaces an alarm already set for the task).
 */
class TaskRecordObserver(
    val repository: CharacterRecords,
    private val taskDao: TaskDao,
    private val taskReminder: TaskReminder,
) {
    fun observeChanges(characterId: String): Flow<List<TaskEntity>> = taskDao.observeTasksByCharacter(characterId)

    suspend fun handle(tasks: List<TaskEntity>) {
        tasks.filter { it.notificationDate != null }.forEach { taskReminder.scheduleReminderById(it.id, "MainActivity") }
    }
}
