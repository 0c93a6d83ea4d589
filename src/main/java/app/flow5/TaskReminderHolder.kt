/*
 * Groups a TaskDao, a TaskReminder and the character-id flow use case as read-only properties.
 */
package app.flow5

import app.melsaro.util.TaskReminder
import app.prefs.TaskDao
import app.usecase.GetCharacterIdFlowUseCase

class TaskReminderHolder(
	val taskRepository: TaskDao,
	val taskReminder: TaskReminder,
	val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
)
