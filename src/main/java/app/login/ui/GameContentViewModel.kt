/*
 * Holds the login screen's state and its one-off events. uiState is written by setUnlocked and by
 * a collector of the hide-content flow, which init starts. events carries the LoginEvents that
 * GameContentCollector emits, and eventSource exposes them read-only.
 */
package app.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helper.HideGameContentStore
import app.melsaro.util.ResourceProvider
import app.payment.GardenStore
import app.prefs.ChallengeEventBus
import app.setting.GetAppSettingFlowUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class GameContentViewModel(
    val loginManager: GardenStore,
    val appEventRepository: ChallengeEventBus,
    val resourceProvider: ResourceProvider,
    val getAppSettingFlowUseCase: GetAppSettingFlowUseCase,
    shouldHideGameContentFlowUseCase: HideGameContentStore,
) : ViewModel() {
    /**
     * There is no replay or buffer: an event emitted while nobody subscribes is dropped, and emit
     * suspends until every subscriber has taken it.
     */
    val events = MutableSharedFlow<LoginEvents>()
    val eventSource = events.asSharedFlow()

    /**
     * All three flags start false.
     */
    val uiState = MutableStateFlow(LoginScreenState(false, false, false))
    val uiStateFlow = uiState.asStateFlow()

    init {
        // Follows the hide-game-content state for as long as the view model lives
        shouldHideGameContentFlowUseCase.hideGameContentFlow
            .onEach { shouldHide -> uiState.update { it.copy(shouldHideGameContent = shouldHide) } }
            .launchIn(viewModelScope)
    }

    /**
     * Changes only isShowLoading; copy keeps the other flags as they are.
     */
    internal fun setUnlocked(isShowLoading: Boolean) {
        uiState.value = uiState.value.copy(isShowLoading = isShowLoading)
    }


}
