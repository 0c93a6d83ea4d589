/*
 * Carries the scroll state, coroutine scope and last selected tab index between layout passes.
 */
package appwidget.tabrow

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class TabRowState (
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope,
) {
    var selectedIndex: Int? = null
}
