/*
 * Top equipment part that, unlike RightHandCard, needs a non-null ImageResource.
 */
package app.model

import app.equipment.EquipmentPart

data class TopCard(
    val image: String?,
    val resource: ImageResource,
    val rarity: Rarity?,
    val strength: Float,
    val intelligence: Float,
    val agility: Float,
) : EquipmentPart() {
    /**
     * Builds a card without stats, with all three values set to 0f.
     */
    constructor(image: String?, resource: ImageResource, rarity: Rarity?) : this(image, resource, rarity, 0f, 0f, 0f)

    /**
     * Labels the output Top instead of TopCard.
     */
    override fun toString(): String {
        return "Top(image=$image, resource=$resource, rarity=$rarity, strength=$strength, intelligence=$intelligence, agility=$agility)"
    }
}
