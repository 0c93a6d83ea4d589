package app.model

/** The event base under the name the toast and confirm events extend. */
typealias SlotLambda = LevelEvent2
