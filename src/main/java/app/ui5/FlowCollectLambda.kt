package app.ui5

import androidx.compose.foundation.interaction.MutableInteractionSource
import app.state.InteractionState

// Feeds every interaction of the source into the state; the flow never completes.
internal class FlowCollectLambda(
    private val source: MutableInteractionSource,
    private val state: InteractionState,
    private val variant: Int
) {
    /**
     * Returns only when the calling coroutine is cancelled. One collector instance handles every
     * interaction.
     */
    suspend operator fun invoke() {
        source.interactions.collect(InteractionCollector(state, variant))
    }
}
