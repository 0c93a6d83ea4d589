/*
 * Applies settings toggles in three ways. One copies a character and sets the audio flag after the
 * transform runs, so the transform cannot override it. One writes a switch value to the repository
 * that matches its label. One gates turning survival mode on and off. Labels not listed and
 * non-Switch items change nothing.
 */
package app.character

import app.prefs.AudioFeedbackUpdate
import app.prefs.EnableSplashUpdate
import app.prefs.PixelFontUpdate
import app.prefs.SurvivalModeUpdate
import app.prefs.VibrationFeedbackUpdate
import kotlinx.serialization.json.internal.a_2
import feedback.FeedbackSound
import settings.Label
import settings.SettingViewModel
import settings.Switch
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeViewModel
import studio.melsaro.data.repository.local.message.CharacterMessage
import app.flow6.e1_2

/**
 * 先执行 transform，再写入开关值
 */
suspend fun SurvivalSettingsToggle(
    character: CharacterMessage,
    type: Boolean,
    transform: suspend (CharacterMessage) -> CharacterMessage,
) = transform(character).copy(
    enableAudioFeedbackPlaceholder = type
)

/**
 * 切换开关类设置项
 * @param setting 设置项
 */
suspend fun SurvivalSettingsToggleItem(setting: Label, settingViewModel: SettingViewModel, value: Boolean) {
    if (setting is Switch) {
        when (setting.label) {
            R.string.audio_feedback -> {
                // The sound plays only when enabling, and it plays before the store write. Turning
                // the switch off is silent.
                if (value) settingViewModel.soundPlayer.play(FeedbackSound.CheckIn)
                settingViewModel.audioFeedbackRepository.settingStore.update(
                    "updateEnableAudioFeedback", AudioFeedbackUpdate(value, null)
                )
            }
            R.string.vibration_feedback -> {
                // As with sound, this call runs only when the value is true, ahead of the write.
                if (value) a_2.G(settingViewModel.melsaroVibrator)
                settingViewModel.vibrationFeedbackRepository.settingStore.update(
                    "updateEnableVibrationFeedback", VibrationFeedbackUpdate(value, null)
                )
            }
            R.string.enable_splash_animation -> {
                settingViewModel.appSettingRepository.update("setEnableSplash", EnableSplashUpdate(value, null))
            }
            R.string.pixel_style_font -> {
                settingViewModel.pixelFontRepository.settingStore.update("enablePixelFont", PixelFontUpdate(value, null))
            }
        }
    }
}

/**
 * 开启生存模式前先检查条件；关闭前须先退出 Boss 挑战
 */
suspend fun SurvivalModeToggle(
    type: Boolean,
    viewModel: SurvivalModeViewModel,
    showJoinedMessage: () -> Unit,
) {
    if (type) {
        // A null or false eligibility result counts as not eligible. In that case the message is
        // shown and nothing is written.
        if (e1_2.t(viewModel.survivalModeEligibility.observe()) == true) {
            viewModel.appSettingRepository.update("setEnableSurvivalMode", SurvivalModeUpdate(true, null))
        } else {
            showJoinedMessage()
        }
    } else {
        // Disabling is refused while joined. The message is shown and the return skips the write,
        // so the setting stays on.
        if (viewModel.hasJoinedTorriViaUseCase.hasJoined()) {
            viewModel.appEventRepository.showMessage(R.string.exit_boss_challenge_before_exit_survival_mode)
            return
        }
        viewModel.appSettingRepository.update("setEnableSurvivalMode", SurvivalModeUpdate(false, null))
    }
}
