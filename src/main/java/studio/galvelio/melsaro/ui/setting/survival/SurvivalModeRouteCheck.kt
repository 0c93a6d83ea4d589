package studio.galvelio.melsaro.ui.setting.survival

import androidx.navigation.NavBackStackEntry

/** [isSurvivalModeDestination] as the nav graph's transitions call it, with the entry as argument. */
fun isSurvivalModeLink(entry: NavBackStackEntry): Boolean = entry.isSurvivalModeDestination()
