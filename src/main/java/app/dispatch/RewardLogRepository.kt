package app.dispatch

/** The reward log repository under the name RewardLogHolder imports. */
typealias RewardLogRepository = app.prefs.RewardLogCountRepository
