package app.model

/** The one-off event base under the name MelsaroToast extends. */
typealias SlotLambda = LevelEvent2
