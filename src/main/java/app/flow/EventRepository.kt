package app.flow

// The app-wide event bus as StartupDependencies names it.
typealias EventRepository = app.prefs.ChallengeEventBus
