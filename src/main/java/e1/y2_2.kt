package e1

// The code uses this name raw (as Java would); Java callers import androidx.compose.runtime.State.
typealias y2_2 = androidx.compose.runtime.State<Any?>
