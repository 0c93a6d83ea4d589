/*
 * Stores one shop item's stat bonuses (agility, intelligence, strength), image name, rarity and
 * item type as a Room entity that kotlinx.serialization can also encode.
 */
package app.data.entity

import androidx.room.Entity
import app.model.Rarity
import app.model.ShopItemType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import studio.melsaro.data.model.serializer.RaritySerializer
import studio.melsaro.data.model.serializer.ShopItemTypeSerializer

/**
 * The fixed serial name keeps the encoded type name unchanged wherever the class lives; rarity and
 * type go through their own serializers.
 */
@Entity
@Serializable
@SerialName("studio.melsaro.data.repository.local.entity.ShopItemEntity")
data class ShopItemEntity(
    val id: Long,
    val agilityBuff: Int,
    val imageName: String,
    val intelligenceBuff: Int,
    @Serializable(with = RaritySerializer::class) val rarity: Rarity,
    val strengthBuff: Int,
    @Serializable(with = ShopItemTypeSerializer::class) val type: ShopItemType,
)
