/*
 * Holds what the task list widgets need: task and log storage, settings, character and VIP flows,
 * today's date provider and the big list state use case.
 */
package app.widget4

import app.helper.IsVipFlowUseCase
import app.helper.LocalDateProvider
import app.repository.AppSettingRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.usecase.GetCharacterFlowUseCase
import app.usecase.GetCharacterIdFlowUseCase

class TaskListWidgetDependencies(
    val taskLogRepository: TaskLogRepository,
    val taskRepository: TaskDao,
    val appSettingRepository: AppSettingRepository,
    val getCharacterFlowUseCase: GetCharacterFlowUseCase,
    val isVipFlowUseCase: IsVipFlowUseCase,
    val createTaskListBigWidgetStateUseCase: TaskListBigWidgetStateUseCase,
    val getTodayLocalDateFlowUseCase: LocalDateProvider,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
