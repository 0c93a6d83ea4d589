package app.scheduler

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context key that identifies a [ThreadLocal].
 */
internal data class ThreadLocalKey(
    val threadLocal: ThreadLocal<*>,
) : CoroutineContext.Key<ThreadLocalKey>
