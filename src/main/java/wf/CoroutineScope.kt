package wf

// Java callers import kotlinx.coroutines.CoroutineScope.
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
