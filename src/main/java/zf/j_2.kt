package zf

// The code uses this name raw (as Java would); Java callers import kotlinx.coroutines.flow.FlowCollector.
typealias j_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
