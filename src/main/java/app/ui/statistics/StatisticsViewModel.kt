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
    private val tempStateFlow = FlowUtils.stateOf(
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
}
