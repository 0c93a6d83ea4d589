package app.model

import time.LocalDate2

/**
 * Pairs a times count with the single localDate it belongs to.
 */
data class CompleteTaskForDayDayItem(
    val times: Int,
    val localDate: LocalDate2
)
