package e1

// Java callers import androidx.compose.runtime.Composer.
typealias Composer = androidx.compose.runtime.Composer
