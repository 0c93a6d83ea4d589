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
}

typealias ShopItemType = Difficulty
