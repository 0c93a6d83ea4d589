package app.melsaro.util

import app.model.DayOfWeek

/** ISO number of the day, Monday 1 to Sunday 7, as DateUtils' week arithmetic reads it. */
internal val DayOfWeek.value: Int
    get() = ordinal + 1
