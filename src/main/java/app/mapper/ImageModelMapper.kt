/*
 * Maps a stored character customization to a part model by looking up drawables by name. Eye and
 * hair parts need both the plain image and its "_model" variant. Body parts need only the "_model"
 * variant, plus a color derived from the entity id. Any missing drawable is logged as an error,
 * and the whole mapping returns null.
 */
package app.mapper

import app.data.entity.CharacterCustomizationEntity
import app.helper.DrawableResolver
import app.log.LogLevel
import app.log.log
import app.model.BodyPart
import app.model.CharacterPart
import app.model.CharacterPartType
import app.model.EyePart
import app.model.HairPart
import share.UiHelpers

class ImageModelMapper(
    private val getDrawableResByNameUseCase: DrawableResolver,
) {

    fun toImageModel(entity: CharacterCustomizationEntity): CharacterPart? {
        return when (entity.type) {
            CharacterPartType.Eye -> {
                // For imageName "x" the model drawable is "x_model". It is checked before the
                // plain image, so a missing model stops the lookup early.
                val imageModelRes = getDrawableResByNameUseCase("${entity.imageName}_model")
                    ?: run {
                        log(LogLevel.ERROR) { "imageModelRes cannot found for ${entity.imageName}" }
                        // This returns from toImageModel itself, not just from the run block.
                        return null
                    }
                val imageRes = getDrawableResByNameUseCase(entity.imageName)
                    ?: run {
                        log(LogLevel.ERROR) { "imageRes cannot found for ${entity.imageName}" }
                        return null
                    }
                EyePart(entity.id, imageRes, imageModelRes)
            }

            CharacterPartType.Hair -> {
                val imageModelRes = getDrawableResByNameUseCase("${entity.imageName}_model")
                    ?: run {
                        log(LogLevel.ERROR) { "imageModelRes cannot found for ${entity.imageName}" }
                        return null
                    }
                val imageRes = getDrawableResByNameUseCase(entity.imageName)
                    ?: run {
                        log(LogLevel.ERROR) { "imageRes cannot found for ${entity.imageName}" }
                        return null
                    }
                HairPart(entity.id, imageRes, imageModelRes)
            }

            CharacterPartType.Body -> {
                // The color comes from the entity id rather than the image name and is computed
                // before the drawable check.
                val color = UiHelpers.colorForCode(entity.id)
                val imageModelRes = getDrawableResByNameUseCase("${entity.imageName}_model")
                    ?: run {
                        log(LogLevel.ERROR) { "imageModelRes cannot found for ${entity.imageName}" }
                        return null
                    }
                BodyPart(imageModelRes, entity.id, color)
            }
        }
    }

}
