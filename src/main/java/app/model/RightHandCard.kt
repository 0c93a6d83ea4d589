/*
 * Right-hand equipment part with optional image, resource and rarity plus three float stats.
 */
package app.model

import app.equipment.EquipmentPart

data class RightHandCard(
    val image: String?,
    val resource: ImageResource?,
    val rarity: Rarity?,
    val strength: Float,
    val intelligence: Float,
    val agility: Float,
) : EquipmentPart() {
    /**
     * Builds a card without stats by setting strength, intelligence and agility to 0f.
     */
    constructor(image: String?, resource: ImageResource?, rarity: Rarity?) : this(image, resource, rarity, 0f, 0f, 0f)

    /**
     * Labels the output RightHand instead of the class name.
     */
    override fun toString(): String {
        return "RightHand(image=$image, resource=$resource, rarity=$rarity, strength=$strength, intelligence=$intelligence, agility=$agility)"
    }
}
