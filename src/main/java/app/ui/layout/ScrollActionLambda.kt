/*
 * Dispatches on caseId to one of several two-argument actions held in one class. Case 0 handles
 * each drag step of a reorderable list, case 1 passes a paging hint to its prepend and append
 * holders, and case 5 is a Modifier fold step; every other case except 11 passes a Composer on to
 * the target given at construction. Case 0 reads and writes the shared DragHandleScope state: it
 * adds the drag amount to dragDelta and starts or stops edge auto-scroll through state.scroller.
 * Then, under state.mutex, it launches a SwapTask when no scroll is running and the dragged item
 * overlaps another visible item.
 */
package app.ui.layout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.unit.toSize
import androidx.paging.LoadType
import app.ui.util.mainAxis
import app.ui.util.mainAxisOffset
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ScrollActionLambda(
    private val target: Any?,
    private val caseId: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    // The extra argument is ignored.
    constructor(target: Any?, extra: Int, caseId: Int) : this(target, caseId)

    /**
     * Each branch casts first, second and target to the types that branch expects, so pairing a
     * caseId with the wrong target fails with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseId) {
            0 -> {
                val change = first as PointerInputChange
                val dragAmount = second as Offset
                // The change is consumed before anything else, even when no item is being dragged.
                change.consume()
                val state = (target as DragHandleScope).state
                val mutex = state.mutex
                val scroller = state.scroller
                val listState = state.listState
                val dragDelta = state.dragDelta
                // dragDelta accumulates across calls, and it is updated before the null check, so
                // movement is recorded even while no item is dragging.
                dragDelta.value = dragDelta.value + dragAmount
                val draggingItem = state.draggingItem
                if (draggingItem != null) {
                    // The offset is derived again from the key and stored first, so topLeft below
                    // uses this step's position.
                    val draggingOffset = state.draggingOffsetFor(state.draggingItemKey)
                    state.setDraggingOffset(draggingOffset)
                    val topLeft = draggingItem.offset.toOffset() + draggingOffset
                    val size = draggingItem.size.toSize()
                    val bottomRight = Offset(topLeft.x + size.width, topLeft.y + size.height)
                    val layoutInfo = listState.layoutInfo
                    val padding = state.padding
                    val orientation = layoutInfo.orientation
                    // Padding is taken along the list's own orientation, top and bottom for
                    // vertical lists and start and end for horizontal ones, before being passed to
                    // contentRange.
                    val axisPadding = when (orientation) {
                        Orientation.Vertical -> AxisPadding(padding.top, padding.bottom)
                        Orientation.Horizontal -> AxisPadding(padding.start, padding.end)
                    }
                    val contentRange = layoutInfo.contentRange(axisPadding)
                    val contentStart = contentRange.start
                    val contentEnd = contentRange.end
                    // Only a horizontal list in right-to-left layout counts as reversed; there the
                    // handle is measured back from the item's bottom-right corner instead of
                    // forward from its top-left.
                    val reversed = state.layoutDirection == LayoutDirection.Rtl &&
                        state.orientation == Orientation.Horizontal
                    val handlePosition = when (reversed) {
                        true -> bottomRight - state.handleOffset
                        false -> topLeft + state.handleOffset
                    }
                    // The handle position is shifted along state.orientation's main axis by the
                    // negated l of the list's layout info before it is compared with the content
                    // edges.
                    val viewportOffset = state.orientation.mainAxisOffset(-(listState.layoutInfo.info as g0.p_2).l)
                    val position = handlePosition + viewportOffset.toOffset()
                    // Distances of the handle from both content edges along the main axis.
                    val distanceToStart = (position.mainAxis(state.orientation) - contentStart).coerceAtLeast(0f)
                    val distanceToEnd = (contentEnd - position.mainAxis(state.orientation)).coerceAtLeast(0f)
                    val threshold = state.scrollThreshold
                    // Speed grows as the handle nears an edge: with threshold 100 and distance 50,
                    // (50+100)/200 = 0.75, so speed is (1-0.75)*10 = 2.5, and at distance 0 it
                    // reaches its maximum of 5. The start edge is checked first, so when both
                    // distances are under the threshold the list scrolls backward.
                    val scrolling = if (distanceToStart < threshold) {
                        scroller.start(
                            Direction.BACKWARD,
                            (1 - ((distanceToStart + threshold) / (threshold * 2)).coerceIn(0f, 1f)) * 10,
                            ScrollDistanceProvider(state, 2),
                            ScrollStepHandler(state, 0),
                        )
                    } else if (distanceToEnd < threshold) {
                        scroller.start(
                            Direction.FORWARD,
                            (1 - ((distanceToEnd + threshold) / (threshold * 2)).coerceIn(0f, 1f)) * 10,
                            ScrollDistanceProvider(state, 3),
                            ScrollStepHandler(state, 1),
                        )
                    } else {
                        // Outside both edge zones ScrollerTask(scroller, 1) is launched and
                        // scrolling is false, which lets the swap check below run.
                        scroller.scope.launch(block = ScrollerTask(scroller, 1))
                        false
                    }
                    // tryLock never waits: if the mutex is already held, this drag step skips the
                    // swap check entirely.
                    if (mutex.tryLock()) {
                        val job = scroller.job
                        // A swap is looked for only while no scroller job is active and this step
                        // started no scroll, so items are not swapped during auto-scroll.
                        if ((job == null || !job.isActive) && !scrolling) {
                            val targetItem = state.findTargetItem(
                                Rect(topLeft, bottomRight),
                                listState.layoutInfo.visibleItems,
                                predicate = a3.r_2(draggingItem, 16),
                            )
                            if (targetItem != null) {
                                // The swap runs in state.scope, and this code releases the mutex
                                // right after launching it rather than when it finishes.
                                state.scope.launch(block = SwapTask(state, draggingItem, targetItem, 1))
                            }
                        }
                        mutex.unlock()
                    }
                }
                return Unit
            }
            // Each holder is checked on its own, so one hint can be stored in both; a holder's a
            // is replaced and its b.d called only when o6.w_2.d returns true for that holder's
            // load type.
            1 -> {
                val prependHint = first as o6.y_2
                val appendHint = second as o6.y_2
                val hint = target as o6.t3_2
                if (o6.w_2.d(hint, prependHint.a, LoadType.PREPEND)) {
                    prependHint.a = hint
                    prependHint.b.d(hint)
                }
                if (o6.w_2.d(hint, appendHint.a, LoadType.APPEND)) {
                    appendHint.a = hint
                    appendHint.b.d(hint)
                }
                return Unit
            }
            2 -> {
                // skip is false only when the low two bits of changed equal 2, and bits keeps just
                // the lowest bit; the loop runs only when T returns true for them, otherwise W is
                // called.
                val changed = (second as Number).toInt()
                val skip = (changed and 3) != 2
                val bits = changed and 1
                val composerImpl = first as e1.u_2
                if (composerImpl.T(bits, skip)) {
                    val items = target as List<*>
                    val size = items.size
                    for (index in 0 until size) {
                        // Each list element must be a two-argument function; it is called with the
                        // composer and 0.
                        val content = items[index] as (Any?, Any?) -> Any?
                        val keyHash = composerImpl.T
                        // The Long hash is folded to an Int by xoring its high half into its low
                        // half: for 0x1_0000_0002, ushr 32 gives 1, and the low 32 bits become 2
                        // xor 1 = 3.
                        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                        val factory = s2.g_2.c
                        // Per element the calls run in a fixed order: h0, then k(factory) when S
                        // is true or r0 otherwise, then x, the content and p(true), which ends
                        // each iteration before the next begins.
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(factory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.v_2.x(composerImpl, compositeKeyHash, s2.g_2.g)
                        content(composerImpl, 0)
                        composerImpl.p(true)
                    }
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            3 -> {
                // K(7) builds the int argument passed along with the composer; cases 7, 9 and 10
                // use K(1) instead.
                q2.h0_2.a(target as m1.c_2, first as Composer, e1.v_2.K(7))
                return Unit
            }
            4 -> {
                val composer = first as Composer
                // The target is invoked unless the low two bits of second equal 2 and F() returns
                // true, in which case W is called.
                if (((second as Number).toInt() and 3) == 2 && (composer as e1.u_2).F()) {
                    (composer as e1.u_2).W()
                } else {
                    (target as (Any?, Any?, Any?) -> Any?).invoke(q5.f_2(), composer, 0)
                }
                return Unit
            }
            5 -> {
                val acc = first as Modifier
                var element: Modifier = second as Modifier.Element
                val composer = target as Composer
                // As a fold step, acc is the chain built so far, and then appends element to it,
                // keeping element order. An s1.m_2 element is replaced by calling its factory c on
                // the empty Modifier with this composer and passing the result to s1.a_2.b.
                if (element is s1.m_2) {
                    val factory = element.c as (Modifier, Composer, Int) -> Modifier
                    element = s1.a_2.b(composer, factory(Modifier, composer, 0))
                }
                return acc.then(element)
            }
            6 -> {
                val changed = (second as Number).toInt()
                val skip = (changed and 3) != 2
                val bits = changed and 1
                val composerImpl = first as e1.u_2
                if (composerImpl.T(bits, skip)) {
                    (target as t2.a_2).a(composerImpl, 0)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            7 -> {
                (target as t2.k1_2).a(first as Composer, e1.v_2.K(1))
                return Unit
            }
            8 -> {
                val changed = (second as Number).toInt()
                val skip = (changed and 3) != 2
                val bits = changed and 1
                val composerImpl = first as e1.u_2
                if (composerImpl.T(bits, skip)) {
                    // On the first pass Q returns Composer.Empty, so t3.b_2.b is stored with o0,
                    // and later passes reuse the stored value.
                    var properties = composerImpl.Q()
                    if (properties === Composer.Empty) {
                        properties = t3.b_2.b
                        composerImpl.o0(properties)
                    }
                    wi.a_2.c(
                        a3.b_2(false, properties as (Any?) -> Unit),
                        (target as MutableState<*>).value as (Any?, Any?) -> Any?,
                        composerImpl,
                        0,
                    )
                } else {
                    composerImpl.W()
                }
                return Unit
            }
            9 -> {
                (target as t3.r_2).a(first as Composer, e1.v_2.K(1))
                return Unit
            }
            10 -> {
                (target as t3.w_2).a(first as Composer, e1.v_2.K(1))
                return Unit
            }
            11 -> {
                // first must be a Number; it is turned into an Int index and passed to j along
                // with second.
                val index = (first as Number).toInt()
                (target as u1.d_2).j(index, second as a3.u_2)
                return Unit
            }
            else -> {
                // Any other caseId, including negative ones, takes this branch.
                wi.a_2.b(target as m5.n_2, first as Composer, 1)
                return Unit
            }
        }
    }
}
