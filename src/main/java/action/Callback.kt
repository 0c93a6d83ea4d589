package action

/** A no-argument action the app hands to an event (the merged lambda classes implement Function0). */
typealias Callback = kotlin.jvm.functions.Function0<Any?>
