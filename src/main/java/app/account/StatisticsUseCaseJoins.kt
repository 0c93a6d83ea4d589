package app.account

import app.db.query.CheckInQuery
import app.helper.DrawableResolver
import app.helper.LocalDateProvider
import app.melsaro.util.DateUtils
import app.model.CompleteTaskForDayMonthItem
import app.model.CompleteTaskInfoForDay
import app.model.CompleteTaskInfoForDayAndTaskId
import app.model.YearAndMonth
import app.prefs.LocalDateRepository
import app.prefs.TaskLogRepository
import app.ui.statistics.TaskStatisticUiModel
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate

/** The statistics use case's sources under the names it gives them (FactoryDefinitions2 builds it on these). */
typealias CreateCompleteTaskForDayMonthItemUseCase = MonthCalendarBuilder
typealias CountPerfectDayInDateRangeUseCase = RewardLogHolder

/** One month's heat graph from the completions of the whole range. */
operator fun MonthCalendarBuilder.invoke(month: YearAndMonth, items: List<CompleteTaskInfoForDay>): CompleteTaskForDayMonthItem =
    buildMonthSection(items, month.year, month.monthNumber)

/** A task icon's drawable by its name, null when the app has none under it. */
internal operator fun DrawableResolver.invoke(name: String): Int? = findDrawableId(name)

/**
 * The character's completed tasks per day between both dates (inclusive), again whenever the task
 * log changes; the query is CheckInQuery's per-day count.
 */
@Suppress("UNCHECKED_CAST")
fun TaskLogRepository.getCompleteTaskInfoForDayFlow(characterId: String?, start: LocalDate, end: LocalDate): Flow<List<CompleteTaskInfoForDay>> {
    val dao = database.taskLogDao()
    return createFlow(dao.db, false, arrayOf("TaskLogEntity"), CheckInQuery(characterId ?: "", dao, start, end, 1)) as Flow<List<CompleteTaskInfoForDay>>
}

val CompleteTaskInfoForDayAndTaskId.date: LocalDate get() = localDate

val CompleteTaskInfoForDay.date: LocalDate get() = localDate

/** A task's flags, one per day of the range. */
val TaskStatisticUiModel.completions: BooleanArray get() = selections

val LocalDateProvider.repository: LocalDateRepository get() = localDateRepository

val LocalDateRepository.today: StateFlow<LocalDate> get() = dateFlow

/** Every date of the range, both ends included. */
fun DateUtils.getDatesInRange(range: ClosedRange<LocalDate>): List<LocalDate> = range.expandDateRange()
