package zf

// The code uses this name raw (as Java would); Java callers import kotlinx.coroutines.flow.SharedFlow.
typealias y0_2 = kotlinx.coroutines.flow.SharedFlow<Any?>
