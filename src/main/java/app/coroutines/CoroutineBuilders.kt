package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * kotlinx.coroutines' builders in the form the code calls them: launch with its default mask, and
 * coroutineScope with the caller's continuation passed by hand.
 */
object CoroutineBuilders {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    /** Runs block in a child scope; returns its result or the suspension marker. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runScoped(block: Any?, continuation: Continuation<*>): Any? =
        (::scoped as Function2<Any?, Continuation<*>, Any?>).invoke(block, continuation)

    @Suppress("UNCHECKED_CAST")
    private suspend fun scoped(block: Any?): Any? = coroutineScope(block as suspend CoroutineScope.() -> Any?)
}
