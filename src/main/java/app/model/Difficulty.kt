package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a shop or backpack item (serialized as ShopItemType); id is what
 * ShopItemTypeSerializer and the database use.
 */
@Serializable
@SerialName("studio.melsaro.data.model.ShopItemType")
enum class Difficulty(val id: Int) {
    Consumables(0), Headwear(1), Top(2), Bottom(3), Back(4), LeftHand(5), RightHand(6);

    /** The names the shop page and the equip code use, each for the slot they pair it with. */
    companion object {
        val Head = Headwear
        val Hands = RightHand
        val Feet = LeftHand
        val Bottoms = Bottom
        val Other = Back
        val Upper = Top
        val Lower = Bottom
        val LeftWeapon = LeftHand
        val RightWeapon = RightHand
        val BackJewelry = Back

        @JvmField
        val ENTRIES: kotlin.enums.EnumEntries<Difficulty> = entries
    }
}

typealias ShopItemType = Difficulty
