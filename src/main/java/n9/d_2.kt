package n9

import app.model.DayOfWeek
import app.util.dayOfWeekIn
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

object d_2 {
    /** The app's day of the week of the date. */
    fun B(date: LocalDate, timeZone: TimeZone): DayOfWeek = date.dayOfWeekIn(timeZone)
}
