/*
 * Wraps the kotlinx.coroutines flow builders and operators as functions of one object. Each
 * function passes its arguments straight to the library call it is named after and adds no state,
 * so a call through FlowUtils behaves exactly like the direct call.
 */
package app.flow6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

object FlowUtils {
    fun <T> mutableStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /**
     * The flow has no replay and no extra buffer. emit suspends until every current subscriber has
     * taken the value, and a value emitted while nobody collects is dropped.
     */
    fun <T> mutableSharedFlow(): MutableSharedFlow<T> = MutableSharedFlow()

    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /**
     * transformLatest cancels the running transform block as soon as the upstream emits again.
     * Only the block for the newest value is sure to finish.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T, R> transformLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)
}
