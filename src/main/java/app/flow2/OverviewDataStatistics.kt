/*
 * Immutable overview figures: three Int counts, two b_2 values and the current LocalDate.
 */
package app.flow2

import kotlinx.datetime.LocalDate

data class OverviewDataStatistics(
    val completeTaskForDayTimes: Int,
    val completeTaskForForeverCount: Int,
    val continuousSurvivalDays: Int,
    val monthList: b_2,
    val achievements: b_2,
    val currentDate: LocalDate,
)
