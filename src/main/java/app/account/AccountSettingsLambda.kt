/*
 * Builds a flow-collector lambda that, given today's date, emits calendar sections for the current
 * month and the two before it. Normally it follows the user id flow and, for each id, loads
 * completed-task info for the whole three-month span through completeTaskInfoLatest. It then
 * splits that info into one section per month with the use case's MonthCalendarBuilder. With
 * useEmptyData it emits once, with sections built from no data.
 */
package app.account

import app.account.ui.AccountScreenState
import app.account.ui.AccountViewModel
import app.account.ui.Action
import app.account.ui.ContentItem
import app.account.ui.Section
import app.account.ui.SimpleContent
import app.locale.LocaleHelper
import app.model.AppSetting
import app.model.CompleteTaskForDayMonthItem
import app.model.User
import app.model.YearAndMonth
import app.melsaro.util.DateUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import studio.galvelio.melsaro.R
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

// Sections for the current month and the two months before it.
@OptIn(ExperimentalCoroutinesApi::class)
fun monthSectionsLatest(
    useEmptyData: Boolean,
    useCase: CompleteTaskCalendarUseCase,
): suspend FlowCollector<List<CompleteTaskForDayMonthItem>>.(LocalDate) -> Unit = { today ->
    val monthFirstDays = (2 downTo 0).map {
        // For a date in March, the offsets 2, 1, 0 give January 1, February 1 and March 1, so
        // sections come out oldest first.
        LocalDate(today.year, today.monthNumber, 1).minus(it, DateTimeUnit.MONTH)
    }
    val monthRanges = monthFirstDays.map { DateUtils.monthRangeOf(it) }
    val yearAndMonths = monthFirstDays.map { YearAndMonth(it.year, it.monthNumber) }
    val sectionsFlow: Flow<List<CompleteTaskForDayMonthItem>> = if (!useEmptyData) {
        // One query covers all three months, from the earliest range start to the latest range
        // end.
        val startDate = monthRanges.minOf { it.start }
        val endDate = monthRanges.maxOf { it.endInclusive }
        // transformLatest cancels the previous user's query when a new id arrives, so the sections
        // never mix users.
        useCase.userRepository.localDataSource.userIdFlow
            .transformLatest(completeTaskInfoLatest(useCase, startDate, endDate))
            .map { infos ->
                yearAndMonths.map { useCase.monthCalendarBuilder.buildMonthSection(infos, it.year, it.month) }
            }
    } else {
        flow {
            emit(yearAndMonths.map { useCase.monthCalendarBuilder.buildMonthSection(emptyList(), it.year, it.month) })
        }
    }
    emitAll(sectionsFlow)
}
