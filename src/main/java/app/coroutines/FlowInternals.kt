@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException

/** kotlinx.coroutines' thread context elements of context, counted once for later emits. */
fun threadContextElements(context: CoroutineContext): Any =
    kotlinx.coroutines.internal.threadContextElements(context)

/** Emits value, then stops the upstream flow the way take does, marked by owner. */
suspend fun emitAbort(downstream: FlowCollector<Any?>, value: Any?, owner: Any?) {
    downstream.emit(value)
    throw AbortFlowException(owner!!)
}

/** The read-only view of flow (kotlinx.coroutines' asStateFlow). */
fun ReadOnlyFlowView(flow: MutableStateFlow<Any?>): StateFlow<Any?> = flow.asStateFlow()
