/*
 * Immutable screen state: the current page index into taskDayItems, an optional selected item,
 * Int-keyed list scroll states (empty by default) and a flag for hiding game content.
 */
package app.composeui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

data class TaskScreenState(
    val currentPage: Int,
    val taskDayItems: ImmutableList<TaskDayItem>,
    val selectedItem: ListItem? = null,
    val scrollStateMap: PersistentMap<Int, LazyListState> = persistentMapOf(),
    val hideGameContent: Boolean = false,
)
