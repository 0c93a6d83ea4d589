package app.helper

import app.datetime.TimestampConversions
import app.melsaro.util.DateUtils
import app.model.TaskStatus
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import kotlinx.datetime.TimeZone
import time.DateMath
import java.util.UUID
import kotlin.time.Instant

class TaskOrderCalculator(
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskDao
) {
    private val clock = TimeZone.currentSystemDefault()

    /**
     * Returns the 1-based count of days from baseDate's day up to today, or for completed tasks up to
     * the last completion day if earlier.
     */
    suspend fun getLastDays(taskId: UUID, type: TaskStatus, baseDate: Instant): Int {
        var dayUpperBound = DateUtils.today()

        if (type == TaskStatus.Complete) {
            // Falls back to the task's own completion time when no log entry exists.
            val latestLogTime = taskLogRepository.databaseQueries.latestCompleteTimeByTask(taskId)
                ?: taskRepository.databaseQueries.getOneTimeTaskCompletedTime(taskId)
            // With neither a log nor a completion time, the bound stays today.
            if (latestLogTime != null) {
                val completionDay = TimestampConversions.fromTimestamp(latestLogTime, clock).date()
                // Only lowers the bound; a completion day after today keeps today.
                if (dayUpperBound > completionDay) {
                    dayUpperBound = completionDay
                }
            }
        }

        val taskDay = TimestampConversions.fromTimestamp(baseDate, clock).date()
        return DateMath.daysBetween(taskDay, dayUpperBound) + 1
    }
}
