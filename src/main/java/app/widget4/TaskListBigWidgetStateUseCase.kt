/*
 * Builds the big task list widget's state for a date. It keeps tasks created by then that are
 * active, still due by their frequency and not yet checked in, and sorts them by sequence.
 */
package app.widget4

import app.melsaro.util.DateUtils
import app.model.DayOfWeek
import app.model.GameCharacter
import app.model.Task
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskStatus
import app.session.TaskLogConditionChecker
import app.aldaza.TaskListBigWidgetState
import app.aldaza.AldaZaListItem
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class TaskListBigWidgetStateUseCase(
    val isTaskNeedCheckInByFrequencyCheckUseCase: TaskLogConditionChecker
) {
    suspend operator fun invoke(
        date: LocalDate,
        tasks: List<Task>,
        taskLogs: List<TaskLog>,
        firstDayOfWeek: DayOfWeek,
        gameCharacter: GameCharacter?,
        isVip: Boolean
    ): TaskListBigWidgetState {
        // Only tasks created up to the end of the given date are listed
        val endOfDay = LocalDateTime(date, DateUtils.maxTimeOfDay())
            .toInstant(TimeZone.currentSystemDefault())
        // The frequency check runs for every task that passes the date filter, including ones that
        // mapNotNull later drops.
        return tasks.filter { it.createTime <= endOfDay }.mapNotNull { t ->
            val taskLog = taskLogs.find {
                // Only the first log for a task is used, and any further logs with the same task
                // id are ignored.
                it.taskId == t.id
            }
            val isCheckInForToday =
                taskLog != null && taskLog.logType == TaskLogType.CheckInForDate && taskLog.checkInCount >= 1
            val checkInCount =
                taskLog?.checkInCount ?: 0
            // The checker receives the frequency, date and first day of week. A false result hides
            // the task even when it has no log today.
            val needCheckIn = isTaskNeedCheckInByFrequencyCheckUseCase.isLogCountBelowRequirement(
                t.id,
                t.frequency,
                date,
                firstDayOfWeek
            )
            t.takeIf {
                t.status == TaskStatus.Normal && needCheckIn && !isCheckInForToday
            }?.let {
                // Items always have isCheckInForToday false, because done tasks were filtered out
                // just above.
                AldaZaListItem(
                    taskId = it.id,
                    title = it.title,
                    taskDifficulty = it.taskDifficulty,
                    sequence = it.sequence,
                    isCheckInForToday = false,
                    checkInCount = checkInCount,
                    maxCheckInCount = it.checkInCountEveryDay,
                    taskType = it.taskType,
                    createdTime = it.createTime,
                )
            }
        }
            .sortedBy { it.sequence }
            .let {
                TaskListBigWidgetState(
                    gameCharacter = gameCharacter,
                    tasks = it.toImmutableList(),
                    isVip = isVip
                )
            }
    }
}
