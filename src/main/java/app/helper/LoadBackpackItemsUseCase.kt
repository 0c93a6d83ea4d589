/*
 * Fetches a fixed set of four shop items by id, converts each to its UI form and then to a
 * backpack model, and hands the models one by one to the backpack store for the given character.
 * The store calls run sequentially, in fetch order.
 */
package app.helper

import app.mapper.ItemToUiMapper
import app.mapper.ShopItemMapper
import app.prefs.AppDatabaseHolder
import app.prefs.BackpackDao

class LoadBackpackItemsUseCase(
    private val backpackRepository: BackpackDao,
    private val shopItemEntityRepository: AppDatabaseHolder,
    private val shopItemMapper: ItemToUiMapper,
    private val backpackMapper: ShopItemMapper,
) {
    suspend fun loadBackpackItems(characterId: String) {
        val allItems = shopItemEntityRepository.getShopItems(longArrayOf(1, 4, 11, 12))
        val backpackItems = allItems.map { shopItem ->
            shopItemMapper.toItemUi(shopItem)
        }.map { shopItemUi ->
            val backPackModel = backpackMapper.mapShopItem(shopItemUi)
            // item 1 is put into the backpack twice
            if (shopItemUi.id == 1L) {
                listOf(
                    backPackModel, backPackModel
                )
            } else {
                listOf(backPackModel)
            }
        }.flatten()
        backpackItems.forEach {
            backpackRepository.consumeItem(it, characterId)
        }
    }
}
