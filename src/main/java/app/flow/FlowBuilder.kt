package app.flow

import app.coroutine.FlowScopeBlock
import app.coroutine.runUndispatched
import app.dispatch.ScrollState2
import app.prefs.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Flow whose collecting behaviour is picked by [case]: wrapped upstream flows, a list or array
 * emitted item by item, a single value, or (case 10) a builder block run on a checked collector.
 */
class FlowBuilder(val source: Any?, val case: Int) : Flow<Any?> {
    /**
     * Tags the block with case 10, which no branch matches, so it runs through the else branch.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 10)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each case casts source to its own type, so a source that doesn't match its case throws
        // ClassCastException when collected, not when built.
        when (case) {
            // Runs the block in its own child scope, started without dispatching
            0 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val block = FlowScopeBlock(9, source as zf.o_2, collector, null)
                val scope = FlowScopeCoroutine(continuation.context, continuation, 0)
                runUndispatched(scope, true, scope, block)
            }
            // Cases 1 to 6 collect upstream through a MappingCollector wrapped around collector.
            1 -> (source as FlowBuilder).collect(MappingCollector(collector, 16))
            2 -> (source as StateFlow<*>).collect(MappingCollector(collector, 17))
            3 -> (source as Flow<*>).collect(MappingCollector(collector, 19))
            4 -> (source as SharedFlow<*>).collect(MappingCollector(collector, 23))
            5 -> (source as Flow<*>).collect(MappingCollector(collector, 24))
            6 -> (source as Flow<*>).collect(MappingCollector(collector, 28))
            // Items are emitted in order, each emit suspending until it is handled; an empty
            // source emits nothing.
            7 -> for (item in source as Iterable<*>) collector.emit(item)
            8 -> for (item in source as Array<*>) collector.emit(item)
            9 -> collector.emit(source)
            else -> {
                // The block emits into this wrapper, built with the collecting coroutine's
                // context, rather than into collector directly.
                val safeCollector = ScrollState2(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // The finally runs this even when the block throws or is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
