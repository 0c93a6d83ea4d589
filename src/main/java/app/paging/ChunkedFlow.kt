/*
 * Wraps an upstream flow and, on collection, picks one of two collector wrappers by mode, passing
 * the size along; mode 0 casts upstream to ChunkedFlow.
 */
package app.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChunkedFlow(
    private val upstream: Flow<Any?>,
    private val size: Int,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector2: FlowCollector<Any?>) = when (mode) {
        0 -> (upstream as ChunkedFlow).collect(ag.n_2(collector2, size, 2))
        else -> upstream.collect(zf.y_2(kotlin.jvm.internal.f0_2(), size, collector2))
    }
}
