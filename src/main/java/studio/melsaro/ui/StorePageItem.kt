package studio.melsaro.ui

import app.color.ColorPickerState
import app.model.Difficulty

/**
 * Data class pairing a title Int with color picker state and a Difficulty.
 */
data class StorePageItem(
    val title: Int,
    val data: ColorPickerState,
    val type: Difficulty
)
