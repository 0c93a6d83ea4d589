package app.navigation

import app.data.entity.TaskEntity
import app.melsaro.util.TaskReminder
import app.prefs.TaskDao
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

/** The current character's id: a new value means another character's tasks. */
class CharacterRecords(getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase) {
    val records: Flow<String?> = getCharacterIdFlowUseCase().distinctUntilChanged()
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
    /** No character yet: no tasks. */
    fun observeChanges(characterId: String?): Flow<List<TaskEntity>> =
        if (characterId == null) flowOf(emptyList()) else taskDao.observeTasksByCharacter(characterId)

    suspend fun handle(tasks: List<TaskEntity>) {
        tasks.filter { it.notificationDate != null }.forEach { taskReminder.scheduleReminderById(it.id, "MainActivity") }
    }
}
