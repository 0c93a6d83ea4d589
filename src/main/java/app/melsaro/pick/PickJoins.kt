package app.melsaro.pick

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.MelsaroColors
import app.theme.MelsaroTypography

/** The pick screen's two exits: on to the main screen (Next) or back (Skip). */
enum class LaunchAction { OpenSuGraph, GoBack }

/** Where the pick screen goes once the picked templates are saved; its route gives it. */
fun interface PickExit {
    fun handleLaunchAction(action: LaunchAction)
}

/** The screen's name for onSelectedChanged. */
fun VelvoVoViewModel.onCheckChanged(index: Int, isChecked: Boolean) = onSelectedChanged(index, isChecked)

/** The screen's name for saveSelectedTemplates: creates the checked tasks and sets the flag. */
suspend fun VelvoVoViewModel.finish() = saveSelectedTemplates()

/** The screen reads the template's drawable as icon. */
val PickTaskListItem.icon: Int get() = image

/** The pick screen's names for the theme's text colours and styles. */
internal val MelsaroColors.primaryText: Color get() = onViewBackground
internal val MelsaroColors.titleText: Color get() = onFrameFore
internal val MelsaroColors.secondaryText: Color get() = captionGray
internal val MelsaroTypography.headline: TextStyle get() = title1
internal val MelsaroTypography.body: TextStyle get() = content
internal val MelsaroTypography.caption: TextStyle get() = caption1
