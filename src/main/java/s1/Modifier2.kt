package s1

// Java callers import androidx.compose.ui.Modifier.
typealias Modifier2 = androidx.compose.ui.Modifier
