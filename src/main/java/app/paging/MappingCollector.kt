/*
 * Forwards values to a downstream collector by mode: 0 maps a ContextHolder's contents, 1 passes
 * values while a predicate holds, and other modes run the transform and emit the original value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class MappingCollector(
    private val collector: FlowCollector<Any?>,
    private val transform: suspend (Any?) -> Any?,
    private val mode: Int
) : FlowCollector<Any?> {

    constructor(transform: suspend (Any?) -> Any?, collector: FlowCollector<Any?>) :
        this(collector, transform, 1)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> (value as ContextHolder<Any?>)
                .map(transform).let { collector.emit(it) }
            // The abort names this collector as its owner, so TransformingFlow mode 4 can tell its
            // own stop from others.
            1 -> if(transform(value) as Boolean) collector.emit(value)
                else throw AbortFlowException(this)
            else -> transform(value).let { collector.emit(value) }
        }
    }
}
