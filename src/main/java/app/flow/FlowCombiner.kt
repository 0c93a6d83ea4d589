@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * kotlinx.coroutines' combineInternal, the body of combine: collects flows together and hands each
 * array of latest values, made by arrayFactory, to transform.
 */
object FlowCombiner {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun combine(arrayFactory: Any?, transform: Any?, collector: FlowCollector<Any?>, flows: Array<out Flow<Any?>>) =
        collector.combineInternal(
            flows,
            arrayFactory as () -> Array<Any?>?,
            transform as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
        )

    /** combine with the caller's continuation first; returns the suspension marker or Unit. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun combineInternal(
        continuation: Continuation<*>,
        arrayFactory: Any?,
        transform: Any?,
        collector: FlowCollector<Any?>,
        flows: Array<out Flow<Any?>>
    ): Any? = (::combining as Function5<Any?, Any?, Any?, Any?, Continuation<*>, Any?>)
        .invoke(arrayFactory, transform, collector, flows, continuation)

    @Suppress("UNCHECKED_CAST")
    private suspend fun combining(arrayFactory: Any?, transform: Any?, collector: Any?, flows: Any?) =
        combine(arrayFactory, transform, collector as FlowCollector<Any?>, flows as Array<out Flow<Any?>>)
}
