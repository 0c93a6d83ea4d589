package app.levelup

import androidx.lifecycle.viewModelScope
import app.flow5.RatePromptCoroutine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The level-up dialog's OK (app.ui.LambdaDispatcher kind 1 with StateMachineLambda kind 3): at each
 * even level from 10 on (10, 12, 14; not 8 or 11) the rate prompt runs on its own scope, where
 * RatePromptCoroutine decides whether it shows.
 */
fun LevelUpViewModel.showRateDialogIfDue() {
    viewModelScope.launch {
        val level = characterRepository.characterFlow.firstOrNull()?.level?.value ?: return@launch
        if (level >= 10 && level % 2 == 0) {
            showRateDialogUseCase.coroutineScope.launch { RatePromptCoroutine(showRateDialogUseCase).invokeSuspend() }
        }
    }
}
