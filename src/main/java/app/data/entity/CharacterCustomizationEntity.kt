/*
 * Record pairing an id and image name with a customization part.
 */
package app.data.entity

import app.model.CustomizationPart

data class CharacterCustomizationEntity(
    val id: Long,
    val imageName: String,
    val type: CustomizationPart
)
