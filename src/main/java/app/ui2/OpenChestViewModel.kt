/*
 * Holds the open-chest screen state. selectedState is the mutable list of drawn items that
 * buildRewardList writes. uiState combines it with the VIP flag and
 * getCharacterFlowUseCase.source.id into one OpenChestScreenState.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.HasJoinedTorriViaUseCase
import app.model.BackpackModel
import feedback.SoundPlayer
import app.sync2.SyncWorkManager
import app.flow5.GetBackpackModelWhenOpenChestUseCase
import app.usecase.GetCharacterFlowUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class OpenChestViewModel(
    isVipFlowUseCase: HasJoinedTorriViaUseCase,
    val getBackpackModelWhenOpenChestUseCase: GetBackpackModelWhenOpenChestUseCase,
    getCharacterFlowUseCase: GetCharacterFlowUseCase,
    val workManager: SyncWorkManager,
    val soundPlayer: SoundPlayer,
) : ViewModel() {
    val selectedState = MutableStateFlow<ImmutableList<BackpackModel>>(persistentListOf())
    /**
     * combine emits only after all three sources have emitted once. Until then uiState holds the
     * initial value: a null count, not VIP and an empty list. Eagerly starts collecting when the
     * view model is created and keeps going for the life of viewModelScope.
     */
    val uiState: StateFlow<OpenChestScreenState> = combine(
        isVipFlowUseCase(),
        selectedState,
        getCharacterFlowUseCase.source.id,
    ) { isVip, selected, currentCount ->
        OpenChestScreenState(
            currentCount = currentCount,
            isVip = isVip,
            resultModel = selected,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, OpenChestScreenState(null, false, persistentListOf()))
}
