package zf

// The code uses this name raw (as Java would); Java callers import kotlinx.coroutines.flow.MutableSharedFlow.
typealias d1_2 = kotlinx.coroutines.flow.MutableSharedFlow<Any?>
