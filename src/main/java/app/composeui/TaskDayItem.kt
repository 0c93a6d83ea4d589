/*
 * Pairs one day's tab with its task items and their load state; by default the items are empty and
 * loading.
 */
package app.composeui

import app.model.ItemLoadState
import kotlinx.collections.immutable.persistentListOf

data class TaskDayItem(
    val weekDayTabModel: WeekDayTabModel,
    val data: TaskItems = persistentListOf(),
    val loadState: ItemLoadState = ItemLoadState.Loading
)
