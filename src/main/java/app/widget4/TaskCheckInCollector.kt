/*
 * Builds the small task-list widget state. From one day's tasks and logs it keeps the normal tasks
 * created by the end of that day that still need a check-in under their frequency and have no
 * completed date check-in, then sorts them by sequence, highest first. The invoke flow pairs the
 * current non-null character id with today's date. For each pair it combines the normal tasks,
 * that day's logs and the VIP flag into a fresh stream. transformLatest cancels the previous inner
 * stream whenever the character or the date changes, so stale days never emit.
 */
package app.widget4

import app.melsaro.util.DateUtils
import app.helper.LocalDateProvider
import app.helper.UserFlowSource
import app.model.FrequencyTransitionOption
import app.model.Task
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.TaskLogConditionChecker
import app.aldaza.TaskListSmallWidgetState
import app.aldaza.AldaZaListItem
import app.usecase.GetCharacterIdFlowUseCase
import app.util.wrap
import kotlinx.datetime.TimeZone
import time.DateTime
import kotlinx.datetime.LocalDate
import time.toTimestamp
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

/**
 * 打卡任务收集器
 * 职责：收集需要打卡且未完成的任务
 */
class TaskCheckInCollector(
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskDao,
    private val appSettingRepository: AppPreferences,
    private val isTaskNeedCheckInByFrequencyCheckUseCase: TaskLogConditionChecker,
    private val todayLocalDateFlowUseCase: LocalDateProvider,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    private val isVipFlowUseCase: UserFlowSource,
) {

    /**
     * 收集需要打卡的任务状态
     */
    suspend fun collectCheckInTasks(
        today: LocalDate,
        taskEntities: List<Task>,
        todayTaskLogs: List<TaskLog>,
        dayOfWeek: app.model.FrequencyTransitionOption,
        isVip: Boolean
    ): TaskListSmallWidgetState {
        // Despite the name, this is the timestamp of the last moment of `today` in the system time
        // zone, so tasks created at any time up to the end of the day pass the filter below.
        val taskStartTime = DateTime(
            today,
            DateUtils.maxTimeOfDay()
        ).toTimestamp(clock = TimeZone.currentSystemDefault())

        val needToFinishTasks = mutableListOf<AldaZaListItem>()

        // Each task uses the first log with its id; any later logs for the same task are ignored.
        taskEntities.filter { task ->
            task.createTime <= taskStartTime
        }.forEach { taskEntity ->
            val taskLog = todayTaskLogs.find { taskEntity.id == it.taskId }

            // Only a CheckInForDate log with at least one check-in counts as done. For example, a
            // log of another type with count 3 still leaves the task unfinished.
            val finishStatus = (taskLog != null && taskLog.logType == TaskLogType.CheckInForDate && taskLog.checkInCount >= 1)

            // This is the count shown on the item: 0 when the task has no log for the day.
            val checkInCount = taskLog?.checkInCount ?: 0

            // The frequency decision is delegated to the checker, with the user's first day of
            // week passed along with the date.
            val shouldCheckTask = isTaskNeedCheckInByFrequencyCheckUseCase.isLogCountBelowRequirement(taskId = taskEntity.id, taskFrequency = taskEntity.frequency, date = today, firstDayOfWeek = dayOfWeek)

            // All three conditions must hold, so tasks whose status is not Normal never appear,
            // and every listed item has isFinished false.
            if (taskEntity.status == TaskStatus.Normal && shouldCheckTask && finishStatus == false) {
                needToFinishTasks.add(
                    AldaZaListItem(
                        taskId = taskEntity.id,
                        taskDifficulty = taskEntity.taskDifficulty,
                        isFinished = false,
                        taskName = taskEntity.title,
                        sequence = taskEntity.sequence,
                        taskType = taskEntity.taskType,
                        taskCreateTime = taskEntity.createTime,
                        checkInCount = checkInCount,
                        mostFinishTimesPerDay = taskEntity.checkInCountEveryDay
                    )
                )
            }
        }

        // Higher sequence comes first; for example, sequences 1, 5, 3 give 5, 3, 1. The sort is
        // stable, so equal sequences keep their input order.
        val sortedTasks = needToFinishTasks
            .sortedWith(compareByDescending { it.sequence })
            .wrap()

        return TaskListSmallWidgetState(
            tasks = sortedTasks,
            isVip = isVip
        )
    }

    /**
     * The small-list state of the current character for today, built again whenever the
     * character, its normal tasks, today's logs or the VIP flag change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<TaskListSmallWidgetState> =
        getCharacterIdFlowUseCase().filterNotNull().combine(todayLocalDateFlowUseCase.getTodayLocalDateFlow()) { characterId, today ->
            characterId to today
        }.transformLatest { (characterId, today) ->
            val endOfToday = DateTime(today, DateUtils.maxTimeOfDay()).toTimestamp(clock = TimeZone.currentSystemDefault())
            // The loader is built once per character and date pair and reused for every emission
            // of the inner combine.
            val loader = taskListSmallWidgetStateLoader(today)
            // The first day of week is read on each emission, so a change to it shows up only on
            // the next task, log or VIP update.
            emitAll(
                combine(
                    taskRepository.observeTasksByStatus(characterId, endOfToday, TaskStatus.Normal),
                    taskLogRepository.observeLogsOnDate(characterId, today),
                    isVipFlowUseCase.getUserFlow(),
                ) { tasks, logs, isVip ->
                    loader(tasks, logs, appSettingRepository.getFirstDayOfWeek(), isVip)
                }
            )
        }

    companion object {
        // ✅ 使用统一的 Preferences Key 定义
        private val SETTLEMENT_KEY = AppPreferences.settlementHourMinuteForDay

    }
}
