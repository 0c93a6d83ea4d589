/*
 * Produces backpack records from two sources. loadBackpackItem joins a server backpack DTO with
 * the locally stored shop item of the same product id to make a database entity. mapShopItem turns
 * a shop item into a display model with resolved drawables. Both stamp the current time as the
 * creation time.
 */
package app.mapper

import app.data.entity.BackpackEntity
import app.helper.DrawableResolver
import app.model.BackpackModel
import app.model.ShopItem
import app.prefs.ShopItemEntityRepository
import app.remote.model.BackpackDTO

import kotlin.time.Clock

import logging.Logger2

import javax.inject.Inject

class ShopItemMapper @Inject constructor(
    private val shopItemEntityRepository: ShopItemEntityRepository,
    private val getDrawableResByNameUseCase: DrawableResolver,
) {
    suspend fun loadBackpackItem(dto: BackpackDTO): BackpackEntity? {
        // Returns null when the product id has no local shop item, so that DTO is dropped. Type,
        // rarity and image come from the local row, while count, sync time and character come from
        // the DTO.
        val product = shopItemEntityRepository.database.shopItemDao().findById(
            dto.productId
        ) ?: return null
        Logger2.d("BackpackMapper") { dto.toString() }
        return BackpackEntity(
            id = product.id,
            type = product.type,
            rarity = product.rarity,
            equipImage = product.imageName,
            createTime = Clock.System.now(),
            consumableCount = dto.count,
            lastSyncTime = dto.lastSyncTime,
            isModified = false,
            characterId = dto.characterId
        )
    }

    fun mapShopItem(
        shopItem: ShopItem,
    ): BackpackModel {
        val id = shopItem.id
        val name = shopItem.name
        val type = shopItem.type
        val rarity = shopItem.rarity
        val explain = shopItem.explain
        val imageName = shopItem.imageName
        // The model drawable is looked up without !!, but the icon drawable named imageName must
        // exist or the !! throws.
        val modelData = getDrawableResByNameUseCase.findDrawableId("${imageName}_model")
        val iconId = getDrawableResByNameUseCase.findDrawableId(imageName)!!
        val strengthBuff = shopItem.strengthBuff
        val intelligenceBuff = shopItem.intelligenceBuff
        val agilityBuff = shopItem.agilityBuff
        val getTime = Clock.System.now()
        // A shop item is not in the backpack yet, so its count starts at 0.
        val consumableCount = 0
        return BackpackModel(
            id = id,
            name = name,
            type = type,
            rarity = rarity,
            equipImage = imageName,
            equipImageRes = iconId,
            equipImageModelRes = modelData,
            explain = explain,
            strengthBuff = strengthBuff,
            agilityBuff = agilityBuff,
            intelligenceBuff = intelligenceBuff,
            createTime = getTime,
            consumableCount = consumableCount
        )
    }
}
