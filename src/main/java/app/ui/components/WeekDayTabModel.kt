/*
 * A weekday tab's day, date, and whether that date is today.
 */
package app.ui.components

import app.model.WeekDay
import kotlinx.datetime.LocalDate

data class WeekDayTabModel(
    val weekDay: WeekDay,
    val localDate: LocalDate,
    val isToday: Boolean,
)
