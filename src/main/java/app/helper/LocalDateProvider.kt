package app.helper

import app.prefs.LocalDateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.atTime

/**
 * Today's date from the repository, under the names the boss tab, its join and the home screen's progress read it by.
 */
class LocalDateProvider(val localDateRepository: LocalDateRepository)
{
    /** Today's date, again at each new day. */
    fun getTodayLocalDateFlow(): StateFlow<LocalDate> = localDateRepository.dateFlow

    val dataSource: LocalDateProvider get() = this

    val flow: StateFlow<LocalDate> get() = localDateRepository.dateFlow

    val timeRepository: LocalDateProvider get() = this

    /** The start of today, again at each new day. */
    val todayFlow: Flow<LocalDateTime> get() = localDateRepository.dateFlow.map { it.atTime(0, 0) }
}
