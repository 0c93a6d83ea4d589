package studio.galvelio.melsaro.ui.setting

/** One row of a settings list. */
typealias SettingScreenUiModel = settings.Label
