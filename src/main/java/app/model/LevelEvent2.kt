package app.model

/**
 * Base of the one-off events the screens collect: level changes, snack bars, toasts, messages.
 */
abstract class LevelEvent2
