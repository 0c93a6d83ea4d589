/*
 * Holds the Survive screen state and updates it from UI clicks. A time-label click emits a
 * date-choice request whose callback writes the picked time into the matching field. The settle
 * click runs the settlement use case on the current two times and copies its logs into state.
 */
package app.ui6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import app.helper.SurvivalSettlementUseCase

class SurviveScreenViewModel(
    private val settlementUseCase: SurvivalSettlementUseCase
) : ViewModel() {
    /**
     * Both times start at the moment the view model is created, read by two separate clock calls.
     */
    private val mutableState = MutableStateFlow(
        SurviveScreenState(
            lastSettleTime = Clock.System.now().toEpochMilliseconds(),
            currentSettleTime = Clock.System.now().toEpochMilliseconds(),
            logs = ""
        )
    )
    val state: StateFlow<SurviveScreenState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, a request emitted while the screen isn't collecting is dropped
     * rather than queued.
     */
    private val events = MutableSharedFlow<DatePickerDialog>()

    val eventFlow: SharedFlow<DatePickerDialog> = events.asSharedFlow()

    fun onCurrentTimeClick(): Job = viewModelScope.launch {
        events.emit(DatePickerDialog { time ->
            mutableState.update { it.copy(currentSettleTime = time) }
        })
    }

    fun onLastSettleTimeClick(): Job = viewModelScope.launch {
        events.emit(DatePickerDialog { time ->
            mutableState.update { it.copy(lastSettleTime = time) }
        })
    }

    // 用当前选定的两个时间跑一次结算，并把结算日志写回状态
    fun onSettleTestClick(): Job = viewModelScope.launch {
        val value = state.value
        settlementUseCase.settle(true, value.currentSettleTime, value.lastSettleTime, true)
        // This replaces the whole logs field with the use case's log text instead of appending to
        // earlier text.
        mutableState.value = mutableState.value.copy(logs = settlementUseCase.logs.toString())
    }
}
