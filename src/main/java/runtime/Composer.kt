package runtime

// Java callers import androidx.compose.runtime.Composer.
typealias Composer = androidx.compose.runtime.Composer
