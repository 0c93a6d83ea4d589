package zf

// The code uses this name raw (as Java would); Java callers import kotlinx.coroutines.flow.StateFlow.
typealias n1_2 = kotlinx.coroutines.flow.StateFlow<Any?>
