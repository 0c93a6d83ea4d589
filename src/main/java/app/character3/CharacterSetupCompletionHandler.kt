package app.character3

// Runs the first callback after the initial character setup, the second one otherwise.
internal class CharacterSetupCompletionHandler(
    private val viewModel: CharacterViewModel,
    private val onInitialDone: () -> Unit,
    private val onDone: () -> Unit,
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so one callback runs whether the work completed or failed.
     */
    override fun invoke(cause: Throwable?) {
        if (viewModel.isInitial) {
            onInitialDone()
        } else {
            onDone()
        }
    }
}
