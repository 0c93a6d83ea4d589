package app.flow4

import app.melsaro.util.ResourceProvider
import app.model.SkinMode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import settings.Ratio
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.setting.SettingScreenUiModel

/** One skin mode that the skin-mode screen offers, and whether it is the current one. */
data class SkinModeOption(val skinMode: SkinMode, val isSelected: Boolean)

fun SkinMode.stringRes(): Int = when (this) {
    SkinMode.Light -> R.string.skin_mode_light
    SkinMode.Dark -> R.string.skin_mode_dark
    SkinMode.FollowSystem -> R.string.skin_mode_system
}

/** The options in the order FollowSystem, Light, Dark, with only the current mode selected. */
fun SkinMode.toSkinModeOptions(): List<SkinModeOption> =
    listOf(SkinMode.FollowSystem, SkinMode.Light, SkinMode.Dark).map { SkinModeOption(it, it == this) }

fun List<SkinModeOption>.toSettingScreenUiModels(resourceProvider: ResourceProvider): ImmutableList<SettingScreenUiModel> =
    map { Ratio(it.isSelected, resourceProvider.getString(it.skinMode.stringRes())) }.toImmutableList()
