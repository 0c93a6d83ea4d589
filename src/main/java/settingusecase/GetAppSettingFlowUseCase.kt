/*
 * Builds the app's settings as a flow. Each emission of the AppPreferences DataStore is mapped to
 * a new AppSetting built from the stored keys.
 */
package settingusecase

import app.model.AppSetting
import app.model.SkinMode
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored settings as one [AppSetting] per change of the store; an unset key reads as the
 * default its own flow in [AppPreferences] gives.
 */
class GetAppSettingFlowUseCase(private val appPreferences: AppPreferences) {
    /**
     * Unset booleans read false and survivalModeEnableTime reads 0L, while
     * startTimeOfContinuousSurvival and lastSyncTime stay null when unset. skinMode takes the
     * first SkinMode whose code equals the stored value, and falls back to FollowSystem when the
     * key is unset or matches no entry. hidePromotion is read from the hasShowShareGetVipCard key.
     */
    operator fun invoke(): Flow<AppSetting> = appPreferences.dataStore.data.map { preferences ->
        AppSetting(
            enablePixelFont = preferences[AppPreferences.enablePixelFont] ?: false,
            skinMode = SkinMode.entries.firstOrNull { it.code == preferences[AppPreferences.skinMode] } ?: SkinMode.FollowSystem,
            enableAudioFeedback = preferences[AppPreferences.enableAudioFeedback] ?: false,
            enableVibrationFeedback = preferences[AppPreferences.enableVibrationFeedback] ?: false,
            enableSurvivalMode = preferences[AppPreferences.enableSurvivalMode] ?: false,
            survivalModeEnableTime = preferences[AppPreferences.survivalModeEnableTime] ?: 0L,
            startTimeOfContinuousSurvival = preferences[AppPreferences.startTimeOfContinuousSurvival],
            hasSetupCharacter = preferences[AppPreferences.hasSetupCharacter] ?: false,
            hasAgreePrivacyPolicy = preferences[AppPreferences.hasAgreePrivacyPolicy] ?: false,
            enableSplashAnimation = preferences[AppPreferences.enableSplashAnimation] ?: false,
            lastSyncTime = preferences[AppPreferences.lastSyncTime],
            hidePromotion = preferences[AppPreferences.hasShowShareGetVipCard] ?: false,
        )
    }
}
