/*
 * Wraps two one-argument callbacks chosen by kind. Kind 0 takes a drag start Offset, launches
 * DragStartTask in the owner's coroutine scope with the DragHandleScope and two states, then
 * passes the offset to callback. Any other kind adds the owner view to popup.o with popup.p, calls
 * k with the callback, first, second and third, and returns a1.r5_2 built from the popup.
 */
package app.ui.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection
import app.ui.drag.DragStartTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ScrollEventHandler(
    private val kind: Int,
    private val callback: Function<*>,
    private val owner: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val offset = value as Offset
                (owner as CoroutineScope).launch(
                    block = DragStartTask(first as DragHandleScope, second as MutableState<*>, third as MutableState<*>, 2),
                )
                (callback as (Offset) -> Unit)(offset)
                return Unit
            }
            else -> {
                val popup = owner as t3.w_2
                popup.o.addView(popup, popup.p)
                popup.k(callback as () -> Unit, first as t3.a0_2, second as String, third as LayoutDirection)
                return a1.r5_2(popup, 11)
            }
        }
    }
}
