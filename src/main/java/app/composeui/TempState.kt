/*
 * Holds a selected page, an optional selected item, an update counter starting at 0, and Int-keyed
 * scroll states that callers must supply.
 */
package app.composeui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.PersistentMap

data class TempState(
    val selectedPage: Int,
    val selectedItem: ListItem? = null,
    val updateCount: Int = 0,
    val scrollStateMap: PersistentMap<Int, LazyListState>,
)
