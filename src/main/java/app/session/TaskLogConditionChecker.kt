/*
 * Answers a yes/no check for a task's frequency on a given date. EveryDay always yields true, and
 * EveryWeek tests whether the date's value from n9.d_2.B is among the chosen weekdays.
 * DaysPerMonth and DaysPerWeek count the task's clear logs in the month or week containing the
 * date and compare that count with the required total. Only those two count branches read from the
 * repository, and only DaysPerWeek uses firstDayOfWeek.
 */
package app.session

import app.melsaro.util.DateUtils
import app.model.DaysPerMonth
import app.model.DaysPerWeek
import app.model.EveryDay
import app.model.EveryWeek
import app.model.FrequencyTransitionOption
import app.model.TaskFrequency
import app.prefs.TaskLogRepository
import java.util.UUID
import time.DateTimeProviderFactory
import kotlinx.datetime.LocalDate

class TaskLogConditionChecker (
    val taskLogRepository: TaskLogRepository
) {

    suspend fun isLogCountBelowRequirement(
        taskId: UUID,
        taskFrequency: TaskFrequency,
        date: LocalDate,
        firstDayOfWeek: FrequencyTransitionOption
    ): Boolean {

        if (taskFrequency is EveryDay) {
            return true
        }

        else if (taskFrequency is EveryWeek) {
            return n9.d_2.B(date, DateTimeProviderFactory.a()) in taskFrequency.weekdays
        }

        else if (taskFrequency is DaysPerMonth) {
            val dateRange = DateUtils.monthDateRangeDefaultZone(date)
            val logCount = taskLogRepository.clearLogs(taskId, dateRange)
            // With totalDayCount 3, 2 logs in the month give true and 3 give false.
            return logCount < taskFrequency.totalDayCount
        }

        else if (taskFrequency is DaysPerWeek) {
            // The week's bounds depend on firstDayOfWeek, so the same date can fall into different
            // ranges.
            val dateRange = DateUtils.weekDateRange(date, firstDayOfWeek, DateTimeProviderFactory.a())
            val logCount = taskLogRepository.clearLogs(taskId, dateRange)
            return logCount < taskFrequency.totalDayCount
        }

        else {
            // Any other frequency type throws.
            throw NoWhenBranchMatchedException()
        }
    }
}
