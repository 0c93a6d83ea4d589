/*
 * Decides whether a task has met its clear condition. isCleared reads the task's clear condition
 * and creation time in one database call. It then either counts calendar days since creation in
 * the given zone (ByDaySpan) or compares the target with the check-in count from the use case
 * (ByTotalDays).
 */
package app.session

import app.character.DBUtil
import app.melsaro.util.DateUtils
import app.login.ui.AppUtils
import app.model.ByDaySpan
import app.model.ByTotalDays
import app.prefs.TaskDao
import kotlinx.datetime.daysUntil
import java.util.UUID
import kotlinx.datetime.TimeZone

class TaskCompletionChecker(
    val taskRepository: TaskDao,
    val countCheckInTaskForDateByTaskIdUseCase: CountCheckInTaskForDateByTaskIdUseCase,
) {

    suspend fun isCleared(
        taskId: UUID,
        zone: TimeZone
    ) : Boolean {
        val taskQueries = taskRepository.database.taskQueries()
        // If the read returns null, the task counts as not cleared.
        val task = DBUtil.performSuspending(taskQueries.database, true, false) { connection ->
            taskQueries.readClearConditionAndCreateTime(connection, taskId)
        } ?: return false

        val condition = task.taskClearCondition
        val startTime = task.createTime

        if (condition is ByDaySpan) {
            val target = condition.days

            // A target of -1 can never be cleared.
            if (target == -1) {
                return false
            }

            val startDate = AppUtils.fromTimestamp(startTime, zone).a()
            val today = DateUtils.todayIn(zone)

            val daysSinceStart = startDate.daysUntil(today)
            val daysRemaining = target - daysSinceStart

            // The span must be strictly exceeded. For a task created on the 1st with target 3, the
            // 5th gives 3 - 4 = -1, so true, while the 4th gives 0, so false.
            return daysRemaining < 0
        }
        else if (condition is ByTotalDays) {
            val target = condition.days
            val checkInCount = countCheckInTaskForDateByTaskIdUseCase(taskId)
            val daysRemaining = target - checkInCount

            // Reaching the target is enough: target 5 with 5 check-ins gives 0, so true.
            return daysRemaining <= 0
        }

        else {
            throw NoWhenBranchMatchedException()
        }
    }
}
