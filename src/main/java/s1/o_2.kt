package s1

import androidx.compose.ui.Modifier

// The empty Modifier (the Modifier companion) as the code reads it (o_2.b).
object o_2 {
    @JvmField
    val b: Modifier = Modifier
}
