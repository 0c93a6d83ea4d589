/*
 * Holds an immutable snapshot of all values the statistics screen draws, from task counts and
 * heat-graph months to loading and VIP flags.
 */
package app.ui.statistics

import app.model.StatisticsType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

/**
 * Data-class equality compares every field, including list contents.
 */
data class StatisticsScreenState(
    val type: StatisticsType,
    val isVip: Boolean,
    val timeDescription: String,
    val list: ImmutableList<StatisticsData>,
    val perfectCompleteTaskCount: Int,
    val totalCompleteTaskCount: Int,
    val completeTaskForever: Int,
    val weekDayList: ImmutableList<DayOfWeek>,
    val isLoading: Boolean,
    val heatGraphByMonthList: ImmutableList<HeatGraphByMonth>,
    val todayDate: LocalDate,
    val perfectDays: Int
)
