/*
 * Adapts a three-argument suspend block to a two-argument coroutine body: invoke builds a fresh
 * copy through create and starts it, and invokeSuspend passes source.c through y1.b_2, then calls
 * block with target, that value and this continuation, finishing with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import app.dispatch.l2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class DurationSuspendLambda(
    val block: Function3<*, *, *, *>,
    val target: l2_2?,
    val source: m2.x_2,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0

    /**
     * Both branches build the same copy with the new completion; caseId 0 stays 0 and any other
     * value becomes 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseId) {
            0 -> DurationSuspendLambda(block, target, source, completion as Continuation<Any?>?, 0) as Continuation<Unit>
            else -> DurationSuspendLambda(block, target, source, completion as Continuation<Any?>?, 1) as Continuation<Unit>
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return when (caseId) {
            // p1 is not kept; the copy starts with a successful Unit result, so label 0 never sees
            // a failure on this path.
            0 -> (create(p1, p2) as DurationSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2) as DurationSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val position = source.c
                val offset = y1.b_2(position)
                // label becomes 1 before block runs, so a resume after suspension takes the
                // branch-1 path instead of calling block again.
                this.label = 1
                if ((block as Function3<Any?, Any?, Any?, Any?>).invoke(target, offset, this) === suspended) {
                    return suspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
