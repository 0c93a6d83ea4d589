/*
 * Bundles the task store, the log store, the date provider and the character-id source as public
 * values for the code that tracks task progress.
 */
package app.session

import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.helper.LocalDateProvider
import app.usecase.GetCharacterIdFlowUseCase

class TaskProgressDependencies(
    val taskRepository: TaskDao,
    val taskLogRepository: TaskLogRepository,
    val getTodayLocalDateFlowUseCase: LocalDateProvider,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
