package s1

// Java callers import androidx.compose.ui.Modifier.
typealias r_2 = androidx.compose.ui.Modifier
