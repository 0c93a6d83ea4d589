/*
 * Dispatches on kind to one of fifteen callbacks, with first and second as captured values. Some
 * are key handlers that return whether the event was consumed. Some are completion handlers that
 * take a Throwable. Some are index adapters that pass second[arg] to first. One is a record
 * factory that draws ids from a shared counter.
 */
package app.animation.scale

import app.ui.j9_2
import android.view.InputDevice
import android.view.KeyEvent
import t2.k2_2
import java.util.ArrayList

class FunctionWrapper(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Ids come from q1.k.e, which is incremented while holding the lock on q1.k.c, so concurrent
     * callers get distinct ids. The value before the increment is used: a counter at 5 yields id 5
     * and is left at 6.
     */
    private fun createRecord(arg: Any?): Any {
        val input = arg as q1.j_2
        val id = synchronized(q1.k.c) {
            val v = q1.k.e
            q1.k.e = 1 + v
            v
        }
        return q1.b_2(id, input, first as vc.l_2, second as vc.l_2)
    }

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val keyEvent: KeyEvent = (arg as k2.b_2).a
                val keyInteractions = second as e1.d1_2
                val hasKeyInput = first as j9_2
                // Only a false result from b() clears keyInteractions; this kind always reports
                // the event as not consumed.
                if (!hasKeyInput.b()) {
                    keyInteractions.setValue(false)
                }
                return false
            }
            1 -> {
                arg as Throwable
                val owner = first as c8.a_2
                val lock = owner.b
                val waiter = second as wf.k
                // The waiter is removed from owner.c while holding owner.b, so the removal does
                // not interleave with other code that locks the same object.
                synchronized(lock) {
                    (owner.c as ArrayList<Any?>).remove(waiter)
                }
                return fc.h0_2.a
            }
            2 -> {
                // In the index-adapter kinds (2, 4, 5, 10, 13 and the default), arg is an Int
                // position into second; an index outside the list throws
                // IndexOutOfBoundsException.
                return (first as ek.b0_2).invoke((second as List<*>)[(arg as Number).toInt()])
            }
            3 -> {
                (arg as Boolean)
                (first as vc.l_2).invoke(second as ii.n0_2)
                return fc.h0_2.a
            }
            4 -> {
                return (first as ig.z0_2).invoke((second as List<*>)[(arg as Number).toInt()])
            }
            5 -> {
                return (first as ig.z0_2).invoke((second as List<*>)[(arg as Number).toInt()])
            }
            6 -> {
                val th = arg as Throwable
                // compareAndSet changes c only while it still holds -256, so a value set earlier
                // is kept; second is cancelled with false for any Throwable.
                if (th is m7.h0_2) {
                    (first as l7.x_2).c.compareAndSet(-256, th.a)
                }
                (second as mb.a_2).cancel(false)
                return fc.h0_2.a
            }
            7 -> {
                val keyEvent: KeyEvent = (arg as k2.b_2).a
                val inputModeManager = first as n0.q0_2
                var consumed = false
                // The event is consumed only when the mode equals Selection, the key code is 4 and
                // k2.c_2.c reports 1; in that case second.g(null) is called.
                if (inputModeManager.a() == n0.f0_2.Selection &&
                    keyEvent.keyCode == 4 &&
                    k2.c_2.c(keyEvent) == 1
                ) {
                    (second as y0.o0_2).g(null)
                    consumed = true
                }
                return consumed
            }
            8 -> {
                val keyEvent: KeyEvent = (arg as k2.b_2).a
                val focusModifier = first as x1.l_2
                var handled = false
                val device: InputDevice? = keyEvent.device
                // Every device and source condition must hold, and k2.c_2.c must report 2, before
                // any key is matched; a null device makes the result false.
                if (device != null &&
                    device.supportsSource(513) &&
                    (!device.isVirtual || keyEvent.source == 33554433) &&
                    k2.c_2.c(keyEvent) == 2 &&
                    keyEvent.source != 257
                ) {
                    // Matches for 19, 20, 21 and 22 call h with 5, 6, 3 and 4 and return its
                    // result. A match for 23 calls b on second's c value when that value is
                    // present and returns true. Anything else returns false.
                    handled = if (n0.m0_2.l(19, keyEvent)) {
                        (focusModifier as x1.o_2).h(5, true)
                    } else if (n0.m0_2.l(20, keyEvent)) {
                        (focusModifier as x1.o_2).h(6, true)
                    } else if (n0.m0_2.l(21, keyEvent)) {
                        (focusModifier as x1.o_2).h(3, true)
                    } else if (n0.m0_2.l(22, keyEvent)) {
                        (focusModifier as x1.o_2).h(4, true)
                    } else if (n0.m0_2.l(23, keyEvent)) {
                        val toolbar: k2_2? = (second as n0.q0_2).c
                        if (toolbar != null) {
                            (toolbar as t2.m1_2).b()
                        }
                        true
                    } else {
                        false
                    }
                }
                return handled
            }
            9 -> {
                (first as ne.k).d(
                    second as ld.c_2,
                    arg as ld.c_2
                )
                return fc.h0_2.a
            }
            10 -> {
                return (first as n0.a1_2).invoke((second as List<*>)[(arg as Number).toInt()])
            }
            11 -> return createRecord(arg)
            12 -> {
                (first as vc.p_2).invoke(second as qi.c_2, (arg as Number).toInt())
                return fc.h0_2.a
            }
            13 -> {
                return (first as ph.k).invoke((second as List<*>)[(arg as Number).toInt()])
            }
            else -> {
                return (first as yj.k).invoke((second as List<*>)[(arg as Number).toInt()])
            }
        }
    }

}
