/*
 * Declares a serializable value holding a gender, a name and a flag, marked with Destination.
 */
package studio.galvelio.melsaro.ui.main.character

import navigation.Destination
import kotlinx.serialization.Serializable
import studio.melsaro.data.model.Gender

@Serializable
@Destination
data class CharacterScreenDestination(
    val gender: Gender,
    val name: String,
    val isInitial: Boolean
)
