package app.widget3

import androidx.navigation.NavBackStackEntry

/** [isWidgetPreviewDestination] as the nav graph's transitions call it, with the entry as argument. */
fun isWidgetPreviewDestination(entry: NavBackStackEntry): Boolean = entry.isWidgetPreviewDestination()
