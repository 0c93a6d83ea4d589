package e1

// The code uses this name raw (as Java would); Java callers import androidx.compose.runtime.MutableState.
typealias d1_2 = androidx.compose.runtime.MutableState<Any?>
