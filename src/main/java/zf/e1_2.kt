package zf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn

/**
 * kotlinx.coroutines.flow functions under the names the code calls them by.
 */
object e1_2 {
    /** stateIn */
    @JvmStatic
    fun A(flow: Flow<Any?>, scope: CoroutineScope, started: SharingStarted, initialValue: Any?): StateFlow<Any?> =
        flow.stateIn(scope, started, initialValue)

    /** MutableStateFlow */
    @JvmStatic
    fun c(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)

    /** launchIn */
    @JvmStatic
    fun x(flow: Flow<Any?>, scope: CoroutineScope): Job = flow.launchIn(scope)

    /** distinctUntilChanged */
    @JvmStatic
    fun n(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    /** firstOrNull */
    @JvmStatic
    suspend fun t(flow: Flow<Any?>): Any? = flow.firstOrNull()
}
