package app.prefs

/** The app settings store under the name the rate prompt reads. */
typealias PreferencesKeys2 = AppPreferences
