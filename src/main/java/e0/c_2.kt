/*
 * Exposes navigationBarsPadding as a static call on a plain object.
 */
package e0

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

object c_2 {
    /** Modifier.navigationBarsPadding(). */
    @JvmStatic
    fun I(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
