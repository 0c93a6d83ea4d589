package app.usecase

import app.prefs.AppPreferences
import javax.inject.Inject

/**
 * Has no methods; callers read characterIdFlow from the exposed preferences.
 */
class GetCharacterIdFlowUseCase @Inject constructor(
    val appSettingRepository: AppPreferences
) {
}
