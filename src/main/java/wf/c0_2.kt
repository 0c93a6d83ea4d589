package wf

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CancellationException

/**
 * kotlinx.coroutines functions under the names the code calls them by. A suspending one also takes
 * the caller's continuation by hand, as the code's hand-written state machines pass it.
 */
object c0_2 {
    /** launch; bit 1 of mask takes the empty context, bit 2 the default start. */
    @JvmStatic
    fun A(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int): Job =
        app.coroutines.CoroutineLauncher.launch(scope, context, start, block, mask)

    /** newCoroutineContext */
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class)
    fun B(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)

    /** runBlocking */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun E(context: CoroutineContext, block: Any?): Any? = runBlocking(context, block as suspend CoroutineScope.() -> Any?)

    /** delay */
    @JvmStatic
    @JvmName("delaySuspending")
    suspend fun n(timeMillis: Long) = delay(timeMillis)

    /** delay, with the caller's continuation; returns the suspension marker or Unit. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun n(timeMillis: Long, continuation: Continuation<*>): Any? =
        (::delaying as Function2<Any?, Continuation<*>, Any?>).invoke(timeMillis, continuation)

    /** coroutineScope */
    @JvmStatic
    @JvmName("coroutineScopeSuspending")
    suspend fun m(block: Any?): Any? = scoped(block)

    /** coroutineScope, with the caller's continuation; returns the suspension marker or the result. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun m(block: Any?, continuation: Continuation<*>): Any? =
        (::scoped as Function2<Any?, Continuation<*>, Any?>).invoke(block, continuation)

    /** CoroutineScope.cancel */
    @JvmStatic
    fun j(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** CoroutineScope(context) */
    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** CancellationException(message, cause) */
    @JvmStatic
    fun a(message: String?, cause: Throwable?): CancellationException = kotlinx.coroutines.CancellationException(message, cause)

    private suspend fun delaying(timeMillis: Any?) = delay(timeMillis as Long)

    @Suppress("UNCHECKED_CAST")
    private suspend fun scoped(block: Any?): Any? = coroutineScope(block as suspend CoroutineScope.() -> Any?)
}
