package app.prefs

// The reward log repository the reward handler and the task completer name is the reward log
// count repository (the task completer's definition hands that one in).
typealias RewardLogRepository = RewardLogCountRepository
