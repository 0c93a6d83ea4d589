package app.prefs

/** The name the Koin definitions build the settings store under. */
typealias PreferenceRepository = AppPreferences
