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
import kotlinx.coroutines.flow.map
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
        .map { settlementTime ->
            SurvivalModeScreenState(settlementTime = settlementTime)
        }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, SurvivalModeScreenState())
}
