package app.flow

// The app's settings store as StartupDependencies names it.
typealias SettingRepository = app.prefs.AppPreferences
