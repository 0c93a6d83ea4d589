package studio.melsaro.ui

import kotlinx.collections.immutable.ImmutableList
import app.model.Difficulty

/**
 * Data class pairing a title Int with its items and a Difficulty.
 */
data class StorePageItem(
    val title: Int,
    val data: ImmutableList<Item>,
    val type: Difficulty
)
