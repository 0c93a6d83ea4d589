package app.action

/** A suspending action with no result, as app.ui2's runAction runs it. */
fun interface SuspendAction {
    suspend fun run()
}
