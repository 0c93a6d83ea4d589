package app.ui.statistics

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.account.TaskCalendarUseCase
import app.events.AppEventsHolder
import app.flow6.FlowUtils
import app.flow6.SharingStart
import app.helper.UserFlowSource
import app.melsaro.util.DateUtils
import app.model.AllTimeSummary
import app.model.StatisticsType
import app.model.WeekDay
import app.theme.MelsaroColors
import app.theme.MelsaroCommonColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext
import kotlinx.datetime.DayOfWeek
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination

/** A task's row and a month of the heat graph under the names the screen state gives them. */
typealias StatisticsData = TaskStatisticUiModel
typealias HeatGraphByMonth = app.model.CompleteTaskForDayMonthItem

/**
 * The state until the screen is entered (Defaults.java): the default type, loading, today read once,
 * the weekdays from Monday.
 */
val Defaults: StatisticsScreenState = StatisticsScreenState(
    StatisticsType.default, true, "", persistentListOf(), 0, 0, 0,
    DayOfWeek.entries.toImmutableList(), true, persistentListOf(), DateUtils.today(), 0,
)

/** The view model's page, by the name it calls the use case's invoke. */
suspend fun TaskCalendarUseCase.buildCalendarPage(isVip: Boolean, type: StatisticsType, range: ClosedRange<kotlinx.datetime.LocalDate>): StatisticsScreenState =
    invoke(isVip, type, range)

/** The VIP flag, again whenever the stored user changes. */
val UserFlowSource.userFlow: Flow<Boolean> get() = getUserFlow()

fun <T> FlowUtils.stateOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)

fun <T> FlowUtils.stateInScope(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
    flow.stateIn(scope, started, initialValue)

val SharingStart.forState: SharingStarted get() = DEFAULT

val AppEventsHolder.dispatcher: CoroutineContext get() = context

/** Opens the statistics screen (the home screen's statistics entry). */
fun NavController.navigateToStatisticsScreen() = navigate(StatisticsScreenDestination)

/** The screen's names for the state's fields: the week, month and year rows, and All's. */
val StatisticsScreenState.data: ImmutableList<TaskStatisticUiModel> get() = list

val StatisticsScreenState.allTimeData: ImmutableList<TaskStatisticUiModel> get() = list

/** All's months, perfect days and totals are read off the state itself. */
val StatisticsScreenState.allTimeSummary: AllTimeSummary get() = this

val StatisticsScreenState.weekDays: ImmutableList<WeekDay> get() = weekDayList.map { WeekDay.entries[it.ordinal] }.toImmutableList()

val TaskStatisticUiModel.iconRes: Int get() = image

/** A weekday's short heading. */
val WeekDay.labelRes: Int
    get() = when (this) {
        WeekDay.Monday -> R.string.week_day_short_monday
        WeekDay.Tuesday -> R.string.week_day_short_tuesday
        WeekDay.Wednesday -> R.string.week_day_short_wednesday
        WeekDay.Thursday -> R.string.week_day_short_thursday
        WeekDay.Friday -> R.string.week_day_short_friday
        WeekDay.Saturday -> R.string.week_day_short_saturday
        WeekDay.Sunday -> R.string.week_day_short_sunday
    }

/** The theme's colours under the names the screen reads. */
internal val MelsaroColors.hint: Color get() = captionGray

internal val MelsaroColors.inactive: Color get() = gray4

internal val MelsaroColors.background: Color get() = viewBackground

/** The six chart colours (rows cycle through them) and the notice colour. */
internal val MelsaroColors.palette: MelsaroCommonColors get() = commonColors

internal val MelsaroCommonColors.red: Color get() = Color(chart1.toULong())
internal val MelsaroCommonColors.orange: Color get() = Color(chart2.toULong())
internal val MelsaroCommonColors.yellow: Color get() = Color(chart3.toULong())
internal val MelsaroCommonColors.green: Color get() = Color(chart4.toULong())
internal val MelsaroCommonColors.blue: Color get() = Color(chart5.toULong())
internal val MelsaroCommonColors.purple: Color get() = Color(chart6.toULong())
internal val MelsaroCommonColors.warning: Color get() = Color(quality5.toULong())

/** NavigationActions' steps (kinds 0, 1) read and move the screen's inputs under the state's names. */
val TempState.range: kotlinx.datetime.LocalDateRange get() = timeRange

val TempState.type: StatisticsType get() = statisticsType

fun TempState.copy(range: kotlinx.datetime.LocalDateRange): TempState = copy(timeRange = range)
