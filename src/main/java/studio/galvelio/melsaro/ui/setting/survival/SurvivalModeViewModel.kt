package studio.galvelio.melsaro.ui.setting.survival

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenge.HasJoinedTorriViaUseCase
import app.helper.UserFlowSource
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.time.Clock
import studio.galvelio.melsaro.R
import kotlinx.coroutines.flow.stateIn

class SurvivalModeViewModel(
    private val appSettingRepository: AppPreferences,
    private val isVipFlowUseCase: UserFlowSource,
    private val hasJoinedTorriViaUseCase: HasJoinedTorriViaUseCase,
    private val appEventRepository: ChallengeEventBus,
) : ViewModel() {
    /**
     * Eagerly starts collecting when the view model is created and stops only when viewModelScope
     * is cleared. flowOn runs the mapping on Dispatchers.Default.
     */
    val uiState: StateFlow<SurvivalModeScreenState> = appSettingRepository.settlementFlow
        .combine(appSettingRepository.isEnableSurvivalModeFlow) { settlementTime, enable ->
            SurvivalModeScreenState(enable = enable, settlementTime = settlementTime)
        }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, SurvivalModeScreenState())

    /** Stores the daily settlement time ("HH:mm"). */
    fun onSettlementTimeChanged(time: String): Job = viewModelScope.launch {
        appSettingRepository.update("setSettlementHourMinuteForDay") { it[AppPreferences.settlementHourMinuteForDay] = time }
    }

    /**
     * Turning survival mode on needs VIP: without it [onNotVip] runs and the setting stays off.
     * Turning it off is refused, with a message, while a boss challenge is joined.
     */
    fun onEnableChanged(enable: Boolean, onNotVip: () -> Unit): Job = viewModelScope.launch {
        if (enable) {
            if (!isVipFlowUseCase.getUserFlow().first()) {
                onNotVip()
                return@launch
            }
            val now = Clock.System.now().toEpochMilliseconds()
            appSettingRepository.updateSurvivalModeEnableTime(now)
            // The survival days and the first settlement count from now, as the compiled edit step does.
            appSettingRepository.update("setEnableSurvivalMode") {
                it[AppPreferences.startTimeOfContinuousSurvival] = now
                it[AppPreferences.lastSettlementTime] = now
            }
        } else if (hasJoinedTorriViaUseCase()) {
            appEventRepository.emitCount(R.string.exit_boss_challenge_before_exit_survival_mode)
            return@launch
        }
        appSettingRepository.update("setEnableSurvivalMode") { it[AppPreferences.enableSurvivalMode] = enable }
    }
}
