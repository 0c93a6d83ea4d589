/*
 * Immutable snapshot of the customization screen: nickname field value, nullable leftTimes,
 * characters and gemstone, the tab pages and characterId.
 */
package app.character2

import androidx.compose.ui.text.input.TextFieldValue
import app.model.GameCharacter
import kotlinx.collections.immutable.ImmutableList

data class CharacterCustomizationScreenState(
    val nickName: TextFieldValue,
    val leftTimes: Int?,
    val characters: GameCharacter?,
    val pages: ImmutableList<Page>,
    val gemstone: Long?,
    val characterId: String
)
