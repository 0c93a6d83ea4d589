package wf

// Java callers import kotlinx.coroutines.CoroutineScope.
typealias a0_2 = kotlinx.coroutines.CoroutineScope
