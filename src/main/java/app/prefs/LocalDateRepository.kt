package app.prefs

import app.melsaro.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.LocalDate

/** Today's date; the app's midnight job publishes each new date into [dateFlow]. */
class LocalDateRepository {
    val dateFlow: MutableStateFlow<LocalDate> = MutableStateFlow(DateUtils.today())
}
