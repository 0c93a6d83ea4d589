package app.ui.statistics

import app.model.StatisticsType
import kotlinx.datetime.LocalDateRange

/**
 * Holds the date range, the statistics type and whether the screen was entered.
 */
data class TempState(
    val timeRange: LocalDateRange,
    val statisticsType: StatisticsType,
    val hasEnterScreen: Boolean
)
