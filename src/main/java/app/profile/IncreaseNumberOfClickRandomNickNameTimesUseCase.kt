package app.profile

import app.prefs.AppPreferences

/** Counts one more tap on the random nickname button. */
class IncreaseNumberOfClickRandomNickNameTimesUseCase(
    private val appSettingRepository: AppPreferences,
) {
    suspend operator fun invoke(): Int = appSettingRepository.increaseNumberOfClickRandomNickNameTimes()
}
