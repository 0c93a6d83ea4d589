package app.session

import app.melsaro.util.DateUtils
import app.model.ByDaySpan
import app.model.ByTotalDays
import app.model.TaskClearCondition
import app.login.ui.fromTimestamp
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import java.util.UUID

class CalculateRemainingCheckInCountUseCase(
    private val countCheckInTaskForDateByTaskIdUseCase: CountCheckInTaskForDateByTaskIdUseCase
) {
    suspend operator fun invoke(
        taskId: UUID,
        startDate: Instant,
        condition: TaskClearCondition,
        zone: TimeZone
    ): Int {
        // ByDaySpan counts calendar days left in the span; ByTotalDays subtracts counted check-ins
        // from the target.
        val remainingCount = when (condition) {
            is ByDaySpan -> {
                // Example: a 7-day span started 3 days ago leaves 4; past the span the result is
                // negative.
                condition.days.let { dayRange ->
                    when {
                        // A span of -1 is returned unchanged
                        dayRange == -1 -> {
                            -1
                        }

                        // For specific day ranges
                        else -> {
                            // Convert timestamp to LocalDate
                            val startLocalDate = startDate.fromTimestamp(zone).toLocalDate()

                            // Get current date
                            val currentDate = DateUtils.todayIn(zone)

                            // Calculate days between
                            val daysSinceStart = startLocalDate.daysUntil(currentDate)

                            // Remaining days is the original range minus days passed
                            dayRange - daysSinceStart
                        }
                    }
                }
            }

            is ByTotalDays -> {
                // Example: a target of 10 with 6 counted leaves 4; a count above the target gives
                // a negative result.
                val remaining = condition.days - countCheckInTaskForDateByTaskIdUseCase.invoke(taskId)
                remaining
            }

            // TaskClearCondition is open to Java; these two are all the app has.
            else -> error("unknown clear condition $condition")
        }

        return remainingCount
    }

}
