package app.prefs

/** The keys, read from the companion of [AppPreferences]. */
typealias PreferencesKeys = AppPreferences
