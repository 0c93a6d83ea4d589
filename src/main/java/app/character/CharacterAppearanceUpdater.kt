package app.character

import app.ui.navigation.NavigationUtils
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.message.CharacterMessage

internal class CharacterAppearanceUpdater(
    private val branch: Int,
    private val itemName: String?,
) {
    suspend operator fun invoke(message: CharacterMessage): CharacterMessage {
        // Any branch outside 0 to 5 sets clothes.
        return when (branch) {
            0 -> {
                // Fresh character keeping name and gender, with the gender's default colors
                val gender = Gender.fromId(message.gender) ?: Gender.Male
                // Genders that fromId cannot resolve use the Male defaults.
                val defaultEye = NavigationUtils.getEyeForGender(gender).value
                val defaultHair = NavigationUtils.getHairForGender(gender).value
                val defaultSkin = NavigationUtils.getSkinForGender(gender).value
                // Built from a default message, so every field not set here, equipped items
                // included, is reset.
                CharacterMessage().copy(
                    name = message.name,
                    gender = message.gender,
                    characterId = itemName,
                    eyeColor = defaultEye,
                    hairColor = defaultHair,
                    skinColor = defaultSkin,
                )
            }
            1 -> message.copy(hair = itemName)
            2 -> message.copy(eye = itemName)
            3 -> message.copy(mouth = itemName)
            // A null itemName clears the other slots, but trousers and clothes fall back to novice
            // items.
            4 -> message.copy(trouser = itemName ?: "novice_trouser")
            5 -> message.copy(glasses = itemName)
            else -> message.copy(clothes = itemName ?: "novice_clothes")
        }
    }
}
