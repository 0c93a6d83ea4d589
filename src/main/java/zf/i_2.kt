package zf

// The code uses this name raw (as Java would); Java callers import kotlinx.coroutines.flow.Flow.
typealias i_2 = kotlinx.coroutines.flow.Flow<Any?>
