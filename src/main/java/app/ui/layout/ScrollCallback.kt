/*
 * Runs when a long-press drag ends or is cancelled. If sourceState holds a value, it launches
 * DragInteractionTask kind 2 for kind 0 and kind 3 otherwise. It then runs action only if
 * pendingFlag is set, and always clears the flag afterwards.
 */
package app.ui.layout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollCallback(
    private val action: () -> Unit,
    private val sourceState: MutableState<c0.b_2?>,
    private val scope: CoroutineScope,
    private val pendingFlag: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        sourceState.value?.let { state ->
            when (kind) {
                0 -> scope.launch(block = DragInteractionTask(state, 2))
                else -> scope.launch(block = DragInteractionTask(state, 3))
            }
        }
        if (pendingFlag.value) {
            action()
        }
        pendingFlag.value = false
    }
}
