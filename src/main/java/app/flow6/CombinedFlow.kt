package app.flow6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine

/** Combines five sources; the transform gets their latest values in array order, untyped. */
class CombinedFlow<R>(
    flows: Array<Flow<*>>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?) -> R,
) : Flow<R> by combineFive(flows, transform)

private fun <R> combineFive(flows: Array<Flow<*>>, transform: suspend (Any?, Any?, Any?, Any?, Any?) -> R): Flow<R> =
    combine(flows.map { it }) { values -> transform(values[0], values[1], values[2], values[3], values[4]) }

/** A read-only view of a shared flow. */
class FlowWrapper<T>(flow: SharedFlow<T>) : SharedFlow<T> by flow

/** The view models' sharing policies. */
object SharingStart {
    /** Kept while collected and for five seconds after, so a configuration change does not restart it. */
    val DEFAULT: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.WhileSubscribed(5_000)
}
