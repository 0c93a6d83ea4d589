/*
 * Builds a composed Modifier that remembers a coroutine scope, a nullable state and a pending flag
 * per call site, and shares them between a DisposableEffect and a pointerInput gesture block. The
 * effect restarts only when key changes. The gesture block restarts when key or reverse changes,
 * and the ScrollCoroutine it runs detects drags only while reverse is true.
 */
package app.ui.layout

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.gesture.DragLifecycleCallback

@Suppress("UNCHECKED_CAST")
fun Modifier.scrollModifierFactory(
    key: Any,
    onEnd: () -> Unit,
    reverse: Boolean,
    onScroll: (Offset) -> Unit,
    content: (PointerInputChange, Offset) -> Unit,
): Modifier = composed {
    val scope = rememberCoroutineScope()
    val state = remember { mutableStateOf<c0.b_2?>(null) }
    val pending = remember { mutableStateOf(false) }

    val handler = remember(scope, null, onEnd) { DragLifecycleCallback(onEnd, pending, state, scope, 1) }
    DisposableEffect(key, handler as DisposableEffectScope.() -> DisposableEffectResult)

    val callback = remember(reverse, DragGestureTrigger, scope, null, onScroll, onEnd, content) {
        ScrollCoroutine(reverse, content, onScroll, pending, scope, state, onEnd)
    }
    pointerInput(key, reverse, callback)
}
