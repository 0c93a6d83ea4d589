package runtime

// Java callers import androidx.compose.runtime.State.
typealias State<T> = androidx.compose.runtime.State<T>
