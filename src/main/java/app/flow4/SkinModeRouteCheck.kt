package app.flow4

import androidx.navigation.NavBackStackEntry

/** [isSkinModeDeepLink] as the nav graph's transitions call it, with the entry as argument. */
fun isSkinModeDeepLink(entry: NavBackStackEntry): Boolean = entry.isSkinModeDeepLink()
