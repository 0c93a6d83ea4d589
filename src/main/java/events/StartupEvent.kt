package events

import app.model.LevelEvent2

/**
 * Sent on the app-wide events by the new-version prompt's "Update now" (app.task.MultiTaskRunner
 * kind 16) and the rate prompt's "go to rate" (kind 17): the main screen opens this app's page in
 * the app market, the only store page the app knows (MainActivity's chooseAppStore).
 */
data object StartupEvent : LevelEvent2()

typealias RatePromptEvent = StartupEvent
