package navigation

/** A navigation step with no argument, run when a screen is done. */
typealias NavAction = () -> Unit
