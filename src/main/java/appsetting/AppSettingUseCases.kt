package appsetting

import app.prefs.AppPreferences

typealias GetAppSettingFlowUseCase = settingusecase.GetAppSettingFlowUseCase

/** The settings store the sound-feedback switch of the settings screen writes through. */
class UpdateEnableAudioFeedbackUseCase(val settingStore: AppPreferences)

/** The settings store the pixel-font switch of the settings screen writes through. */
class UpdateEnablePixelFontUseCase(val settingStore: AppPreferences)

/** The settings store the vibration-feedback switch of the settings screen writes through. */
class UpdateEnableVibrationFeedbackUseCase(val settingStore: AppPreferences)
