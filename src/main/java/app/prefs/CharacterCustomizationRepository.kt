/*
 * Resolves the body, eye and hair parts shown for a character. Each getter looks up the selected
 * id in the customization table under its own part, maps the row to an image model, and returns
 * it. It falls back to the gender's default from CharacterCustomization when no id is selected,
 * when no row matches, or when the mapped model is not the expected part type.
 */
package app.prefs

import app.customization.CharacterCustomization
import app.mapper.ImageModelMapper
import app.model.BodyPart
import app.model.CharacterPart
import app.model.CustomizationPart
import app.model.EyePart
import app.model.HairPart
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.AppDataBase

class CharacterCustomizationRepository(
    val database: AppDataBase,
    val characterCustomizationMapper: ImageModelMapper
) {

    suspend fun getBodyCustomization(
        selectBodyId: Long?,
        gender: Gender
    ): CharacterPart {
        // A null id means nothing is chosen yet, so the gender default is returned without
        // touching the database.
        if (selectBodyId == null) {
            return CharacterCustomization.getSkinForGender(gender)
        }

        // The as? cast turns a row that maps to any other part type into null, which also ends in
        // the default skin.
        return ((database.characterCustomizationEntityDao().findByIdAndPart(selectBodyId, CustomizationPart.Body))?.let { entity ->
            characterCustomizationMapper.toImageModel(entity) as? BodyPart
        } ?: CharacterCustomization.getSkinForGender(gender))
    }

    suspend fun getEyeCustomization(
        selectEyeId: Long?,
        gender: Gender
    ): CharacterPart {
        if (selectEyeId == null) {
            return CharacterCustomization.getEyeForGender(gender)
        }

        return ((database.characterCustomizationEntityDao().findByIdAndPart(selectEyeId, CustomizationPart.Eye))?.let { entity ->
            characterCustomizationMapper.toImageModel(entity) as? EyePart
        } ?: CharacterCustomization.getEyeForGender(gender))
    }

    suspend fun getHairCustomization(
        selectHairId: Long?,
        gender: Gender
    ): CharacterPart {
        if (selectHairId == null) {
            return CharacterCustomization.getHairForGender(gender)
        }

        return ((database.characterCustomizationEntityDao().findByIdAndPart(selectHairId, CustomizationPart.Hair))?.let { entity ->
            characterCustomizationMapper.toImageModel(entity) as? HairPart
        } ?: CharacterCustomization.getHairForGender(gender))
    }

}
