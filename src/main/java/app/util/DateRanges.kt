package app.util

import app.melsaro.util.DateUtils
import kotlinx.datetime.LocalDate

// The statistics ranges under the names NavigationActions' steps call them by.

/** The month holding [date]. */
fun monthRangeOf(date: LocalDate) = DateUtils.monthDateRangeDefaultZone(date)

/** The year holding [date]. */
fun yearRangeOf(date: LocalDate) = DateUtils.yearDateRange(date)
