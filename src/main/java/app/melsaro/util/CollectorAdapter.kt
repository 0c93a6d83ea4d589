/*
 * Routes each value emitted by a flow according to the integer kind fixed at construction. Kind 0
 * turns stat events into achievement checks launched on the trigger's scope. The other kinds hand
 * the value to whatever source holds: a channel, producer scope, snackbar, toast, state holder or
 * callback. Because source is cast anew on every emit, the pair of source and kind must match; a
 * mismatch only fails, with ClassCastException, at the first emit. Achievement checks are
 * launched, not awaited, so emit returns before they finish and checks for successive events may
 * overlap.
 */
package app.melsaro.util

import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import app.model.MelsaroSnackBarData
import app.model.MelsaroToast
import app.model.OnAttributeChanged
import app.model.OnCountChanged
import app.model.OnLevelChanged
import app.model.OnTotalChanged
import app.model.StatEvent
import app.snackbar.SnackBarState
import app.toast.ToastContent
import app.toast.ToastState
import app.ui6.DatePickerDialogState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.ui.main.death.DeathEvent

// One collector shared by several flows; kind selects what is done with each value.
class CollectorAdapter(val source: Any?, val kind: kotlin.Int) : FlowCollector<Any?> {

    /**
     * Pins kind 2, so every emit suspends on send until the channel accepts the value, which slows
     * the upstream flow when the channel is full.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 2) {
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val achievementTrigger = source as AchievementTrigger
                val coroutineScope = achievementTrigger.coroutineScope
                // A value that is not a StatEvent fails the cast, and a StatEvent subtype not
                // listed below throws NoWhenBranchMatchedException.
                when (val event = value as StatEvent) {
                    is OnTotalChanged -> {
                        val total = event.total
                        // Mode 1 unlocks achievement 16 once total is 500 or more.
                        coroutineScope.launch { LongDelayCoroutine(1, total, achievementTrigger).run() }
                    }

                    is OnAttributeChanged -> {
                        val strength = event.strength
                        val agility = event.agility
                        val intelligence = event.intelligence
                        // All three attributes must be at least 50 for achievement 7.
                        coroutineScope.launch { ThresholdCoroutine(strength, agility, intelligence, achievementTrigger).run() }
                    }

                    is OnLevelChanged -> {
                        val level = event.toLevel
                        // Mode 3 is the 10/40/80/200 ladder; for example, toLevel 85 unlocks
                        // achievements 8, 9 and 10.
                        coroutineScope.launch { TimedStepCoroutine(3, level, achievementTrigger).run() }
                    }

                    is OnCountChanged -> {
                        val count = event.count
                        // Mode 0 unlocks achievement 6 once count is 45 or more.
                        coroutineScope.launch { LongDelayCoroutine(0, count, achievementTrigger).run() }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                collectFrom(value as gc.c0_2)
            }
            // Here send suspends while the channel is full, so no value is lost, unlike kind 3.
            2 -> {
                (source as SendChannel<Any?>).send(value)
            }
            // The emitted value is discarded and only a Unit signal is offered; trySend never
            // suspends, so the signal is dropped when the channel is full or closed.
            3 -> {
                ((source as Channel<Unit>).trySend(Unit))
            }
            4 -> {
                (source as p6.b_2).d.value = value as o6.i_2
            }
            // Only the message is taken from the snack bar data.
            5 -> {
                (source as SnackBarState).show((value as MelsaroSnackBarData).message)
            }
            // The toast's resource id and message are both copied into the ToastContent that is
            // shown.
            6 -> {
                val melsaroToast = value as MelsaroToast
                (source as ToastState).show(
                    (ToastContent(
                        melsaroToast.resId,
                        melsaroToast.message
                    ))
                )
            }
            7 -> {
                // Only DeathEvent.Close is accepted, and it runs the stored callback; any other
                // value throws.
                if (value != DeathEvent.Close) throw NoWhenBranchMatchedException()
                (source as () -> Unit).invoke()
            }
            // Any Number is accepted and converted, so an Int 3 arrives as 3.0f.
            8 -> {
                (source as t2.b2_2).a.i((value as Number).toFloat())
            }
            9 -> {
                // The type check runs before the write, so a wrong value never reaches the state.
                if (value !is DatePickerDialogState) throw NoWhenBranchMatchedException()
                (source as MutableState<DatePickerDialogState>).value = value
            }
            10 -> {
                val target = source as w0.k
                // The emitted value is never read; below API 34 this kind does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    w0.b_2.b(target.k(), target.c as View)
                }
            }
            11 -> {
                processRequest(value as xb.a_2)
            }
            else -> {
                // null values travel through the channel as a placeholder object
                val element = value ?: ag.c_2.b
                (source as ProducerScope<Any>).send(element)
            }
        }
    }

    /**
     * The value goes first to emit on b and, only after that suspending call returns, to m on a,
     * so the two never see it in the opposite order.
     */
    suspend fun collectFrom(value: gc.c0_2) {
        val holder = source as c6.a_2
        (holder.b as zf.d1_2).emit(value)
        (holder.a as b3.a_2).m(value)
    }

    /**
     * Any Throwable from the cast or the holder call is passed to e0 on the task log instead of
     * propagating, so a failed request does not end the collection.
     */
    suspend fun processRequest(request: xb.a_2) {
        val taskLog = request.a
        try {
            // The holder is read from o on every request, so the current value is used rather than
            // one captured earlier.
            val holder = (source as wb.c_2).o.value as xb.b_2
            taskLog.Q(holder.a.i())
        } catch (e: Throwable) {
            taskLog.e0(e)
        }
    }
}
