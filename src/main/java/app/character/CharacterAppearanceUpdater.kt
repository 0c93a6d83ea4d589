/*
 * Applies one appearance change, chosen by the branch given at construction, to a character
 * message and returns the result. Branch 0 builds a new message instead of copying the old one,
 * while the other branches replace a single equipment slot with the item name.
 */
package app.character

import app.customization.CharacterCustomization
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.message.CharacterMessage

internal class CharacterAppearanceUpdater(
    private val branch: Int,
    private val itemName: String?,
) {
    suspend operator fun invoke(message: CharacterMessage): CharacterMessage {
        // Any branch outside 0 to 5 sets back jewelry.
        return when (branch) {
            0 -> {
                // Fresh character keeping name and gender, with the gender's default parts
                val gender = Gender.fromId(message.gender) ?: Gender.Male
                val defaultEye = CharacterCustomization.getEyeForGender(gender).id
                val defaultHair = CharacterCustomization.getHairForGender(gender).id
                val defaultSkin = CharacterCustomization.getSkinForGender(gender).id
                // A null item name leaves an empty character id.
                CharacterMessage().copy(
                    name = message.name,
                    gender = message.gender,
                    characterId = itemName ?: "",
                    eyeId = defaultEye,
                    hairId = defaultHair,
                    bodyId = defaultSkin,
                )
            }
            // A null item name clears this slot, as it does for both weapons and back jewelry.
            1 -> message.copy(equippedHeadwear = itemName)
            // Upper and lower wear never become null: a missing name falls back to the matching
            // novice outfit piece.
            2 -> message.copy(equippedUpperwear = itemName ?: "novice_clothes")
            3 -> message.copy(equippedLowerwear = itemName ?: "novice_trouser")
            4 -> message.copy(equippedLeftweapon = itemName)
            5 -> message.copy(equippedRightweapon = itemName)
            else -> message.copy(equippedBackjewelry = itemName)
        }
    }
}
