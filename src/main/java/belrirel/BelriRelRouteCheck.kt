package belrirel

import androidx.navigation.NavBackStackEntry

/** [matchesDestination] as the nav graph's transitions call it, with the entry as argument. */
fun matchesDestination(entry: NavBackStackEntry): Boolean = entry.matchesDestination()
