package app.datetime

import kotlin.time.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/** Today's date in the system time zone. */
fun currentLocalDate(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
