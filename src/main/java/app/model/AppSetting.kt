package app.model

/**
 * The settings screens and start-up read together, one field per stored setting; a field left out
 * has the store's own default for an unset key.
 */
data class AppSetting(
    val enablePixelFont: Boolean = false,
    val skinMode: SkinMode = SkinMode.FollowSystem,
    val enableAudioFeedback: Boolean = false,
    val enableVibrationFeedback: Boolean = false,
    val enableSurvivalMode: Boolean = false,
    val survivalModeEnableTime: Long = 0L,
    val startTimeOfContinuousSurvival: Long? = null,
    val hasSetupCharacter: Boolean = false,
    val hasAgreePrivacyPolicy: Boolean = false,
    val enableSplashAnimation: Boolean = false,
    val lastSyncTime: Long? = null,
    val hidePromotion: Boolean = false,
) {
    companion object {
        /** The settings before the store has answered. */
        val DEFAULT = AppSetting()
    }
}
