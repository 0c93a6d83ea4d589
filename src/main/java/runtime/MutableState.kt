package runtime

// Java callers import androidx.compose.runtime.MutableState.
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
