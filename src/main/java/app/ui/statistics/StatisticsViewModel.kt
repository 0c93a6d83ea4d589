package app.ui.statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.CombinedFlow
import app.account.TaskCalendarUseCase
import app.events.AppEventsHolder
import app.flow6.FlowUtils
import app.flow.SharingPolicy
import app.melsaro.util.DateUtils
import app.helper.SettingEnumReader
import app.helper.UserFlowSource
import app.model.StatisticsType
import app.sync2.SyncWorkManager
import app.model.DayOfWeek
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateRange
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

class StatisticsViewModel constructor(
    val createStatisticScreenStateUseCase: TaskCalendarUseCase,
    isVipFlowUseCase: UserFlowSource,
    val getBelriRelUseCase: SettingEnumReader,
    val workManager: SyncWorkManager,
) : ViewModel() {
    /**
     * The screen starts on this year's range with the default type, and hasEnterScreen false makes
     * loading return Defaults.
     */
    internal val tempStateFlow = FlowUtils.stateOf(
        TempState(
            FlowUtils.stateOf(DateUtils.yearDateRange(DateUtils.today())).value,
            StatisticsType.default,
            false
        )
    )

    /**
     * The state is rebuilt from the temp state and the user flow on the events dispatcher,
     * starting from Defaults.
     */
    val state = FlowUtils.stateInScope(
        FlowUtils.flowOn(
            CombinedFlow(
                tempStateFlow,
                isVipFlowUseCase.userFlow,
                LoadStatisticsStateFunction(this)
            ),
            AppEventsHolder.dispatcher
        ),
        viewModelScope,
        SharingPolicy.forState,
        Defaults
    )

    /** Entering the screen starts the loading; leaving it keeps what was loaded. */
    fun onVisibleChanged(visible: Boolean) {
        if (visible) {
            tempStateFlow.update { it.copy(hasEnterScreen = true) }
        }
    }

    /** One period back: a week by 7 days, a month or a year (all) rebuilt from the moved start. */
    fun onPreviousClick() {
        tempStateFlow.update { it.copy(timeRange = stepRange(it.timeRange, it.statisticsType, -1)) }
    }

    /** One period forward, as onPreviousClick steps back. */
    fun onNextClick() {
        tempStateFlow.update { it.copy(timeRange = stepRange(it.timeRange, it.statisticsType, 1)) }
    }

    fun onStatisticsTypeChanged(type: StatisticsType) {
        viewModelScope.launch { updateType(type) }
    }

    /**
     * Choosing the current type again leaves the range as it is; another type starts on the range
     * holding today: the week from the first day of week set, the month, or the year (all).
     */
    suspend fun updateType(type: StatisticsType) {
        if (type == tempStateFlow.value.statisticsType) {
            return
        }
        val firstDayOfWeek = getBelriRelUseCase.readSettingEnum() as DayOfWeek
        val today = DateUtils.today()
        val range = when (type.ordinal) {
            0 -> DateUtils.weekDateRange(today, firstDayOfWeek, TimeZone.currentSystemDefault())
            1 -> DateUtils.monthDateRangeDefaultZone(today)
            2, 3 -> DateUtils.yearDateRange(today)
            else -> throw NoWhenBranchMatchedException()
        }
        tempStateFlow.update { it.copy(timeRange = range, statisticsType = type) }
    }

    private fun stepRange(range: LocalDateRange, type: StatisticsType, step: Int): LocalDateRange =
        when (type.ordinal) {
            // Both ends move, so the week keeps its length and its first weekday.
            0 -> LocalDateRange(range.start.plus(7 * step, DateTimeUnit.DAY), range.endInclusive.plus(7 * step, DateTimeUnit.DAY))
            // Months differ in length, so the range is rebuilt from the moved start.
            1 -> DateUtils.monthDateRangeDefaultZone(range.start.plus(step, DateTimeUnit.MONTH))
            2, 3 -> DateUtils.yearDateRange(range.start.plus(step, DateTimeUnit.YEAR))
            else -> throw NoWhenBranchMatchedException()
        }
}
