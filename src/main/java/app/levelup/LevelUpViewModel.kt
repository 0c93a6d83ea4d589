/*
 * Builds the level-up screen state once, from the navigation route stored in the SavedStateHandle.
 * It then exposes that state through a state flow that LevelUpDialog collects.
 */
package app.levelup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import app.widget.CharacterRepository
import app.flow5.RatePromptDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import studio.galvelio.melsaro.ui.main.levelup.LevelUpScreenRoute
import studio.melsaro.data.model.LeveUpScreenState

class LevelUpViewModel(
    savedStateHandle: SavedStateHandle,
    val showRateDialogUseCase: RatePromptDependencies,
    val characterRepository: CharacterRepository
) : ViewModel() {
    /**
     * Assigned only in init and never changed after that.
     */
    val levelUpState: MutableStateFlow<LeveUpScreenState>

    init {
        // Arguments passed in through navigation
        val routeArguments = savedStateHandle.toRoute<LevelUpScreenRoute>()
        // Copies the five route fields across one for one, without changing any value.
        levelUpState = MutableStateFlow(LeveUpScreenState(
            fromLevel = routeArguments.fromLevel,
            toLevel = routeArguments.toLevel,
            strength = routeArguments.strength,
            intelligence = routeArguments.intelligence,
            agility = routeArguments.agility,
        ))
    }
}
