package app.flow5

import app.model.DayOfWeek
import app.prefs.TaskLogRepository
import studio.galvelio.melsaro.R

// The month calendar's calls in the forms its use case names them.

val TaskLogRepository.db get() = database

/** Monday 0 .. Sunday 6. */
val DayOfWeek.index: Int get() = ordinal

/** The weekday's short name, as the calendar's heading. */
val DayOfWeek.localizedName: Int
    get() = when (this) {
        DayOfWeek.Monday -> R.string.week_day_short_monday
        DayOfWeek.Tuesday -> R.string.week_day_short_tuesday
        DayOfWeek.Wednesday -> R.string.week_day_short_wednesday
        DayOfWeek.Thursday -> R.string.week_day_short_thursday
        DayOfWeek.Friday -> R.string.week_day_short_friday
        DayOfWeek.Saturday -> R.string.week_day_short_saturday
        DayOfWeek.Sunday -> R.string.week_day_short_sunday
    }
