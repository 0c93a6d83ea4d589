package e1

import androidx.compose.runtime.Composer

// Composer.Empty, the value remember slots hold before their first write, as the code reads it (o_2.a).
object o_2 {
    @JvmField
    val a: Any = Composer.Empty
}
