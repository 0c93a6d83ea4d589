/*
 * Maps each store item type to the string resource of its short page title.
 */
package app.text

import app.model.Difficulty
import studio.galvelio.melsaro.R

/** Titles of the store's item-type pages. */
object Strings {
    /** The item type's short name. */
    fun titleOf(type: Difficulty): Int = when (type) {
        // This when is the function's return value, so it must cover every Difficulty value. A new
        // value will not compile until it gets a branch here.
        Difficulty.Headwear -> R.string.equipment_headwear_short
        Difficulty.Top -> R.string.equipment_top_short
        Difficulty.Bottom -> R.string.equipment_bottom_short
        Difficulty.LeftHand -> R.string.equipment_left_hand_short
        Difficulty.RightHand -> R.string.equipment_right_hand_short
        Difficulty.Back -> R.string.equipment_back_short
        Difficulty.Consumables -> R.string.equipment_consumables_short
    }
}
