package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * A suspending emit takes its continuation as a hidden third argument.
 */
abstract class EmitHolder {
    companion object {
        // The collector's suspending emit, seen as a plain (collector, value, continuation) function
        @Suppress("UNCHECKED_CAST")
        val emitFunction: Function3<Any?, Any?, Any?, Any?> =
            FlowCollector<Any?>::emit as Function3<Any?, Any?, Any?, Any?>
    }
}
