/*
 * Builds the due-date text for a task from its clear condition and status. A positive day span
 * gives creation date plus span; otherwise an unfinished task gets the localized forever text, and
 * a finished one gets the date of its last progress, read from the task log first and the task
 * table second.
 */
package app.helper

import app.melsaro.util.DateUtils
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.ResourceProvider
import app.login.ui.AppUtils
import app.model.ByDaySpan
import app.model.ByTotalDays
import app.model.Task
import app.model.TaskStatus
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.datetime.plus
import studio.galvelio.melsaro.R
import kotlinx.datetime.TimeZone
import kotlinx.datetime.DateTimeUnit
import java.util.UUID

class TaskDueTextUseCase(
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskDao,
    private val resourceProvider: ResourceProvider,
) {

    /**
     * Read once at construction, so a later change of the system zone is not picked up.
     */
    val zone = TimeZone.currentSystemDefault()

    suspend fun formatTaskEndTime(taskId: UUID): String? {
        // The task table is asked only when the log has no time; null from both makes the result
        // null.
        val task =
            taskLogRepository.getTaskLastProgressTime(taskId) ?: taskRepository.getTaskLastProgressTime(
                taskId
            )
        if (task != null) {
            val dateTime = AppUtils.fromTimestamp(task, zone).date
            return DateUtils.slashDateFormat.format(dateTime)
        }
        return null
    }


    suspend fun getTaskEndTimeText(task: Task): String {
        val scCondition = task.taskClearCondition
        val taskId = task.id
        val taskStatus = task.status
        // Unknown conditions and a missing progress time both end as null, which the trailing
        // elvis turns into an empty string.
        return when (scCondition) {
            is ByDaySpan -> {
                if (scCondition.days > 0) {
                    val startTime =
                        AppUtils.fromTimestamp(task.createTime, zone).date
                    val days = scCondition.days
                    // For example, a task created on the 1st of a month with days 7 ends on the
                    // 8th.
                    val endTime = startTime.plus(days, DateTimeUnit.DAY)
                    DateUtils.slashDateFormat.format(endTime)
                } else {
                    if (taskStatus != TaskStatus.Complete) {
                        (resourceProvider as LocalizedStringProvider).getString2(R.string.task_end_time_forever)
                    } else {
                        formatTaskEndTime(taskId)
                    }
                }
            }

            is ByTotalDays -> {
                if (taskStatus != TaskStatus.Complete) {
                    (resourceProvider as LocalizedStringProvider).getString2(R.string.task_end_time_forever)
                } else {
                    formatTaskEndTime(taskId)
                }
            }

            else -> null
        } ?: ""
    }
}
