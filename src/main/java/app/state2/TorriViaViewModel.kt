/*
 * Gives the exit screen the use case that leaves the boss challenge and a joined flag that is
 * collected for the whole life of the view model.
 */
package app.state2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.challenge.ExitTorriViaUseCase
import app.challenge.HasJoinedTorriViaFlowUseCase

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * hasJoined is shared Eagerly in viewModelScope, so collection starts at construction with false
 * as its first value and stops when the view model is cleared.
 */
class TorriViaViewModel(
    val exitTorriViaUseCase: ExitTorriViaUseCase,
    hasJoinedTorriViaFlowUseCase: HasJoinedTorriViaFlowUseCase,
) : ViewModel() {

    /** True while the user is in an ongoing boss challenge. */
    val hasJoined: StateFlow<Boolean> =
        hasJoinedTorriViaFlowUseCase().stateIn(viewModelScope, SharingStarted.Eagerly, false)

}
