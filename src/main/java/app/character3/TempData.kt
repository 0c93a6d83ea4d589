/*
 * Holds the gender and name edited on screen before they are stored.
 */
package app.character3

import i3.y_2
import studio.melsaro.data.model.Gender

data class TempData(
    val gender: Gender,
    val name: y_2,
)
