/*
 * Installs long-press drag detection in a pointer input scope, but only when shouldStart is true;
 * otherwise the block returns at once and no gestures are handled. Drag start goes to
 * DragLifecycleCallback kind 2 and each drag step goes to block. End and cancel go to
 * ScrollCallback kinds 0 and 1. All of them share the same scope, Boolean flag and nullable state,
 * so start, end and cancel read and write the same values.
 */
package app.ui.layout

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.gesture.DragLifecycleCallback
import kotlinx.coroutines.CoroutineScope

class ScrollCoroutine(
    private val shouldStart: Boolean,
    private val block: (PointerInputChange, Offset) -> Unit,
    private val onFinished: (Offset) -> Unit,
    private val stateValue: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val pendingState: MutableState<c0.b_2?>,
    private val action: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: PointerInputScope) {
        if (shouldStart) {
            receiver.detectDragGesturesAfterLongPress(
                onDragStart = DragLifecycleCallback(onFinished, stateValue, scope, pendingState, 2) as (Offset) -> Unit,
                onDragEnd = ScrollCallback(action, pendingState, scope, stateValue, 0),
                onDragCancel = ScrollCallback(action, pendingState, scope, stateValue, 1),
                onDrag = block,
            )
        }
    }
}
