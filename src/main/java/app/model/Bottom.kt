package app.model

import app.equipment.EquipmentPart

/**
 * The Bottom slot: the equipped item's image name, its drawables and rarity, and the stat buffs
 * it gives. An empty slot has a null image and no buffs.
 */
data class Bottom(
    val image: String?,
    val resource: ImageResource,
    val rarity: Rarity?,
    val strength: Float,
    val intelligence: Float,
    val agility: Float,
) : EquipmentPart() {
    constructor(image: String?, resource: ImageResource, rarity: Rarity?) : this(image, resource, rarity, 0f, 0f, 0f)
}
