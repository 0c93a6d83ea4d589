package app.flow

// The app's version lookup as StartupDependencies names it.
typealias ModelRepository = app.prefs.AppVersionRepository
