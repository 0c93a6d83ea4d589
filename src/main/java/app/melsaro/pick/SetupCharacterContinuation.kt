/*
 * Wraps a VelvoVoViewModel with two suspend calls: one saves the checked templates, and the other
 * only sets the has-setup-character preference to true.
 */
package app.melsaro.pick

import app.prefs.PreferencesKeys

class SetupCharacterContinuation(private val viewModel: VelvoVoViewModel) {
    suspend fun invokeSuspend() = viewModel.saveSelectedTemplates()
    suspend fun setupCharacter() {
        viewModel.updateHasSetCharacterUseCase.appPreferences.update("setHasSetupCharacter") {
            it[PreferencesKeys.HAS_SETUP_CHARACTER] = true
        }
    }
}
