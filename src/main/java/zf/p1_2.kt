package zf

// The code uses this name raw (as Java would); Java callers import kotlinx.coroutines.flow.MutableStateFlow.
typealias p1_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
