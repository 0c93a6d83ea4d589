package app.prefs

import app.melsaro.util.DateUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/** What AppStateHolder is built with: the build's properties (app.di.DeviceInfo in Koin). */
typealias BuildPropertiesRepository = PrefsMarker

/** Today in [timeZone], as AppStateHolder reads it. */
fun DateUtils.today(timeZone: TimeZone): LocalDate = todayIn(timeZone)
