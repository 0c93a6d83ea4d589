package app.helper

import character.CharacterMessageDataSource
import app.customization.CharacterCustomization
import app.prefs.OwnedCustomizationRepository
import studio.melsaro.data.model.Gender

class CharacterCustomizer(
    private val ownedCharacterCustomizationRepository: OwnedCustomizationRepository,
    private val characterMessageDataSource: CharacterMessageDataSource,
) {
    /**
     * Adds the customization items that match the character's current [Gender]
     * as owned customizations for [key].
     *
     * The method does the following:
     * 1. Reads the character's current gender from [characterMessageDataSource], falling back to [Gender.Male].
     * 2. Builds a list of corresponding customization item ids.
     * 3. Saves the ids via [ownedCharacterCustomizationRepository].
     */
    suspend fun applyGenderColors(key: String) {
        // A missing gender falls back to Male, so three ids are always saved.
        val currentGender = characterMessageDataSource.readGender() ?: Gender.Male
        // Hair, skin and eye each come from the same gender.
        val customizationList = listOf(
            CharacterCustomization.getHairForGender(currentGender).id,
            CharacterCustomization.getSkinForGender(currentGender).id,
            CharacterCustomization.getEyeForGender(currentGender).id
        )
        // All three ids are saved under the one key in a single call.
        ownedCharacterCustomizationRepository.addOwnedCustomizations(
            customizationList, key
        )
    }
}
