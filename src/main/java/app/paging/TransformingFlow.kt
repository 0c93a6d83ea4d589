/*
 * Implements several flow operators in one class, chosen by mode: 0 maps ContextHolder values, 1
 * runs a start action before upstream, 2 handles upstream failure, 3 collects with a predicate and
 * flag, 4 emits while a predicate holds then stops quietly, and others run the transform per value
 * but forward the value unchanged. Two constructors fix the mode; the first takes it as a
 * parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paging

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector

internal class TransformingFlow private constructor(
    private val mode: Int,
    private val transform: Function<*>,
    private val flow: Flow<Any?>
): Flow<Any?> {

    constructor(flow: Flow<Any?>, transform: suspend (Any?) -> Any?, mode: Int) :
        this(mode, transform, flow)

    constructor(transform: suspend FlowCollector<Any?>.() -> Unit, flow: Flow<Any?>) :
        this(1, transform, flow)

    constructor(flow: Flow<Any?>, transform: suspend FlowCollector<Any?>.(Throwable) -> Unit) :
        this(2, transform, flow)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when(mode) {
            0 -> flow.collect(MappingCollector(collector, transform as suspend (Any?) -> Any?, 0))
            1 -> {
                // The start action emits through a SafeCollector tied to this coroutine context;
                // the finally block releases it even if the action throws.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (transform as suspend FlowCollector<Any?>.() -> Unit)(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                flow.collect(collector)
            }
            // catchImpl yields the upstream's failure cause or null, so the handler runs only when
            // upstream failed.
            2 -> flow.catchImpl(collector)?.let { cause ->
                (transform as suspend FlowCollector<Any?>.(Throwable) -> Unit)(collector, cause)
            }
            3 -> {
                val ref = Ref.BooleanRef()
                // A fresh flag per collection keeps repeated collections from sharing state.
                flow.collect(ag.b0_2(ref, collector, transform as suspend (Any?) -> Boolean))
            }
            4 -> {
                val predicateCollector = MappingCollector(transform as suspend (Any?) -> Any?, collector)
                try {
                    flow.collect(predicateCollector)
                } catch (e2: AbortFlowException) {
                    // Only an abort raised by this collector ends the collection quietly.
                    if (e2.owner !== predicateCollector) throw e2
                    // After a quiet abort, ensureActive still throws if the coroutine was
                    // cancelled meanwhile.
                    coroutineContext.ensureActive()
                }
            }

            else -> flow.collect(MappingCollector(collector, transform as suspend (Any?) -> Any?, 2))
        }
    }
}
