/*
 * Three-argument suspend lambda whose invoke ignores p1 and p2. It builds a fresh instance with
 * the same receiver and kind, using p3 as completion, and runs invokeSuspend at once with a
 * successful Unit result. Kind 0 calls the receiver's n callback, kind 1 sets the Boolean
 * reference to true, and other kinds only cast the receiver. invoke returns Unit and discards what
 * invokeSuspend returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class ScopedSuspendLambda(
    @JvmField val receiver: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(3, completion), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val lambda = ScopedSuspendLambda(this.receiver, p3 as Continuation<Any?>?, 0)
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            1 -> {
                val lambda = ScopedSuspendLambda(this.receiver, p3 as Continuation<Any?>?, 1)
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            else -> {
                val lambda = ScopedSuspendLambda(this.receiver, p3 as Continuation<Any?>?, 2)
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind) {
            0 -> {
                // throwOnFailure rethrows a failed result; a success such as the Unit passed by
                // invoke continues.
                result.throwOnFailure()
                (receiver as a1.e8_2).n.invoke()
                return Unit
            }
            1 -> {
                result.throwOnFailure()
                (receiver as Ref.BooleanRef).element = true
                return Unit
            }
            else -> {
                result.throwOnFailure()
                receiver as o6.g0_2
                return Unit
            }
        }
    }
}
