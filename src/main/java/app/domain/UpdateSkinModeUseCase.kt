package app.domain

import app.flow4.stringRes
import app.melsaro.util.ResourceProvider
import app.model.SkinMode
import app.prefs.AppPreferences
import studio.galvelio.melsaro.ui.setting.SettingScreenUiModel

/** Stores the skin mode of the option row the user chose; a row of no skin mode changes nothing. */
class UpdateSkinModeUseCase(
    private val appPreferences: AppPreferences,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(item: SettingScreenUiModel) {
        val skinMode = SkinMode.entries.firstOrNull { resourceProvider.getString(it.stringRes()) == item.label() } ?: return
        appPreferences.editPreference("updateSkinMode") { it[AppPreferences.skinMode] = skinMode.code }
    }
}
