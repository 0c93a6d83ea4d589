/*
 * Handles flow emissions in four ways picked by kind, reading the holder, sink, owner and flow
 * slots as differently typed inputs. Kind 0 turns a scroll position into a year and month, and
 * kind 1 restarts a child coroutine for each value. Kind 2 switches text-state work on or off by a
 * Boolean, and other kinds count interactions to update a node's three state flags. Counters and
 * the running job live in Ref objects shared across emissions.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ScopedFlowCollector(
    @JvmField val holder: Any?,
    @JvmField val sink: Any?,
    @JvmField val owner: Any?,
    @JvmField val flow: Any?,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (value as Number).toInt()
                val scroll = (holder as g0.y_2).e
                // Every 12 steps of scroll.b.h() add one year, and the remainder gives a 1-based
                // month. For example, 14 yields yearOffset 1 and month 3, and the year offset is
                // added to flow.a.
                val yearOffset = scroll.b.h() / 12
                val month = scroll.b.h() % 12 + 1
                val onMonthChange = sink as (Any?) -> Any?
                val start = (owner as b1.f0_2).e((flow as bd.i_2).a + yearOffset, month).e
                onMonthChange.invoke(start)
            }

            1 -> {
                val previous = (holder as Ref.ObjectRef<Any?>).element as Job?
                // Cancels and waits for the running child before launching the next one
                if (previous != null) {
                    previous.cancel(ag.l_2("Child of the scoped flow was cancelled"))
                    // Joining after cancel lets the old child finish before the new one is
                    // launched, so two children never run at once.
                    previous.join()
                }
                // UNDISPATCHED runs the new child on the current thread until its first
                // suspension, before emit returns. The stored job is what the next emission
                // cancels.
                holder.element = (sink as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ag.h_2(owner as ag.j_2, flow as FlowCollector<Any?>, value, null) as suspend CoroutineScope.() -> Unit
                )
            }

            2 -> {
                val enabled = value as Boolean
                val layoutState = owner as y0.o0_2
                val textState = holder as n0.q0_2
                if (enabled && textState.b()) {
                    n0.m0_2.w(sink as i3.z_2, textState, layoutState.n(), flow as i3.k, layoutState.b)
                } else {
                    n0.m0_2.o(textState)
                }
            }

            else -> {
                val interaction = value as c0.j_2
                val focusCount = owner as Ref.IntRef
                val hoverCount = sink as Ref.IntRef
                val pressCount = holder as Ref.IntRef
                if (interaction is c0.m_2) {
                    pressCount.element++
                } else if (interaction is c0.n_2) {
                    pressCount.element--
                } else if (interaction is c0.l_2) {
                    pressCount.element--
                } else if (interaction is c0.h_2) {
                    hoverCount.element++
                } else if (interaction is c0.i_2) {
                    hoverCount.element--
                } else if (interaction is c0.d_2) {
                    focusCount.element++
                } else if (interaction is c0.e_2) {
                    focusCount.element--
                }
                // Each flag is true while its counter stays positive: two c0.m_2 interactions
                // followed by one c0.n_2 leave pressCount at 1, so pressed stays true.
                val pressed = pressCount.element > 0
                val hovered = hoverCount.element > 0
                val focused = focusCount.element > 0
                val node = flow as y.i0_2
                var invalidate = false
                if (node.p != pressed) {
                    node.p = pressed
                    invalidate = true
                }
                if (node.q != hovered) {
                    node.q = hovered
                    invalidate = true
                }
                if (node.r != focused) {
                    node.r = focused
                    invalidate = true
                }
                // Redraws only when one of the states changed
                if (invalidate) {
                    s2.l_2.k(node)
                }
            }
        }
    }
}
