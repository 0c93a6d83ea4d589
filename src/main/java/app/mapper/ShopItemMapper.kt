package app.mapper

import app.data.entity.BackpackEntity
import app.helper.DrawableResolver
import app.model.BackpackModel
import app.model.ShopItem
import app.prefs.ShopItemEntityRepository
import app.remote.model.BackpackDTO

import kotlinx.datetime.Clock

import logging.Logger2

import javax.inject.Inject

class ShopItemMapper @Inject constructor(
    private val shopItemEntityRepository: ShopItemEntityRepository,
    private val getDrawableResByNameUseCase: DrawableResolver,
) {
    /**
     * Returns null when the product id is not in the local shop table. Count, sync time and
     * character come from the DTO, the rest from the stored product.
     */
    suspend fun loadBackpackItem(dto: BackpackDTO): BackpackEntity? {
        val product = shopItemEntityRepository.database.shopItemDao().findById(
            dto.productId
        ) ?: return null
        Logger2.d("BackpackMapper") { dto.toString() }
        // getTime is stamped when mapping runs, not taken from the DTO.
        return BackpackEntity(
            id = product.id,
            type = product.type,
            rarity = product.rarity,
            imageName = product.imageName,
            getTime = Clock.System.now(),
            count = dto.count,
            updateTime = dto.lastSyncTime,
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
        // modelData may be null; only the icon drawable named imageName is required, and a missing
        // one throws.
        val modelData = getDrawableResByNameUseCase.findDrawableId("${imageName}_model")
        val iconId = getDrawableResByNameUseCase.findDrawableId(imageName)!!
        val strengthBuff = shopItem.strengthBuff
        val intelligenceBuff = shopItem.intelligenceBuff
        val agilityBuff = shopItem.agilityBuff
        val getTime = Clock.System.now()
        // Shop items carry no sync time, so updateTime starts at 0.
        val updateTime = 0L
        return BackpackModel(
            id = id,
            name = name,
            type = type,
            rarity = rarity,
            imageName = imageName,
            iconId = iconId,
            modelData = modelData,
            explain = explain,
            strengthBuff = strengthBuff,
            agilityBuff = agilityBuff,
            intelligenceBuff = intelligenceBuff,
            getTime = getTime,
            updateTime = updateTime
        )
    }
}
