/*
 * Holds one shared Modifier that fills all the available space.
 */
package e0

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

object d2_2 {
    /** Modifier.fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()
}
