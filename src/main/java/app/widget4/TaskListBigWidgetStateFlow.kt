package app.widget4

import app.aldaza.TaskListBigWidgetState
import app.melsaro.util.DateUtils
import app.model.TaskStatus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * The big-list state of the current character for today, as the big task-list widget follows it
 * from the character id on: built again whenever the character, its normal tasks, today's logs or
 * the VIP flag change.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun TaskListWidgetDependencies.taskListBigWidgetStateFlow(): Flow<TaskListBigWidgetState> =
    getCharacterIdFlowUseCase().filterNotNull().combine(getTodayLocalDateFlowUseCase.getTodayLocalDateFlow()) { characterId, today ->
        characterId to today
    }.transformLatest { (characterId, today) ->
        val endOfToday = LocalDateTime(today, DateUtils.maxTimeOfDay()).toInstant(TimeZone.currentSystemDefault())
        val loader = taskListBigWidgetStateLoader(today)
        emitAll(
            combine(
                taskRepository.observeTasksByStatus(characterId, endOfToday, TaskStatus.Normal),
                taskLogRepository.observeLogsOnDate(characterId, today),
                getCharacterFlowUseCase.characterRepository.characterFlow,
                isVipFlowUseCase.getUserFlow(),
            ) { tasks, logs, character, isVip ->
                loader(tasks, logs, appSettingRepository.getFirstDayOfWeek(), character, isVip)
            }
        )
    }
