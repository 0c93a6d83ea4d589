/*
 * Bundles the repository, date provider, character-id use case and month calendar builder that are
 * passed together to task-log code.
 */
package app.account

import app.helper.LocalDateProvider
import app.prefs.TaskLogRepository
import app.usecase.GetCharacterIdFlowUseCase

class TaskLogDependencies(
    val taskLogRepository: TaskLogRepository,
    val getTodayLocalDateFlowUseCase: LocalDateProvider,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    val createCompleteTaskForDayMonthItemUseCase:
        MonthCalendarBuilder,
)
