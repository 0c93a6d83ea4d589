package app.repository

/** The widget rows: app.prefs.WidgetBackgroundDao, which KoinDefinitions hands in under this name. */
typealias AppWidgetRepository = app.prefs.WidgetBackgroundDao
