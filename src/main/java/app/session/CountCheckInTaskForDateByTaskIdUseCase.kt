/*
 * Returns the count that `clearLogs` gives for a task with no `where` filter.
 */
package app.session

import app.prefs.TaskLogRepository
import java.util.UUID

class CountCheckInTaskForDateByTaskIdUseCase(
    private val repo: TaskLogRepository
) {
    suspend operator fun invoke(taskId: UUID): Int {
      // `CalculateRemainingCheckInCountUseCase` subtracts this value from `ByTotalDays.days`.
      return  repo.clearLogs(
             taskId = taskId,
            where = null
        )
    }

}
