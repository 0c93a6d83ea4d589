package e1

// Java callers import androidx.compose.runtime.Composer.
typealias p_2 = androidx.compose.runtime.Composer
