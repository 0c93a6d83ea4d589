package app.userdata

import app.prefs.AppPreferences

/** Counts one more tap on the character; returns the new count. */
class IncreaseClickCountUseCase(private val appSettingRepository: AppPreferences) {
    suspend operator fun invoke(): Int = appSettingRepository.increaseNumberOfClickCharacterTimes()
}
