/*
 * Holds everything the character screen renders, combined from the view model's flows.
 */
package app.character3

import i3.y_2
import studio.melsaro.data.model.Gender

data class CharacterScreenState(
    val gender: Gender,
    val name: y_2,
    val isInitial: Boolean,
    val shouldHideGameContent: Boolean,
    val leftModifyTimes: Int,
)
