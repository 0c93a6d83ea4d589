/*
 * Holds a check-in count for one calendar date.
 */
package app.model

import kotlinx.datetime.LocalDate

data class CompleteTaskForDayDayItem(
    val times: Int,
    val localDate: LocalDate
)
