@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of a suspended [awaitGesture] call.
 *
 * It keeps the call's saved state and re-enters [awaitGesture] when it is resumed.
 */
class RetryContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    /**
     * These hold values saved across the suspension, and label records where to resume.
     */
    var state: GestureState? = null
    var ref: kotlin.jvm.internal.e0_2? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        label = label or Int.MIN_VALUE
        // The arguments are placeholders, since the real state is read back from this
        // continuation's fields.
        return awaitGesture(null, 0L, this)
    }
}
