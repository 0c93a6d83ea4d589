package app.ui.statistics

import app.model.StatisticsType
import time.DateRange

/**
 * Inputs to the statistics screen; hasEnterScreen false yields Defaults.
 */
data class TempState(
    val timeRange: DateRange,
    val statisticsType: StatisticsType,
    val hasEnterScreen: Boolean
)
