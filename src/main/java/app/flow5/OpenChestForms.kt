package app.flow5

import app.coroutine.ShopItemQuery
import app.coroutine.ShopItemSource
import app.mapper.ShopItemMapper
import app.melsaro.util.AchievementTrigger
import app.model.BackpackModel
import app.model.Rarity
import app.model.ShopItem
import app.prefs.CharacterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// GetBackpackModelWhenOpenChestUseCase reads these under the names below.

/** Adds [count] gemstones (negative to spend them). */
suspend fun CharacterRepository.addGemstone(count: Long) = updateGemstones(count)

/** A random item of [rarity] the character does not own yet (consumables excluded), or null. */
suspend operator fun ShopItemQuery.invoke(rarity: Rarity): ShopItem? = getAvailableItems(rarity)

/** Every shop item, again on each change of the table. */
operator fun ShopItemSource.invoke(): Flow<List<ShopItem>?> =
    shopItemEntityRepository.database.shopItemDao().observeAll().map { items -> items.map(shopItemMapper::toItemUi) }

fun ShopItemMapper.toBackpackModel(shopItem: ShopItem): BackpackModel = mapShopItem(shopItem)

/**
 * An item obtained from a chest. None of the achievement ladders (TimedStepCoroutine,
 * LongDelayCoroutine, ThresholdCoroutine) counts items, so none is unlocked here.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun AchievementTrigger.onBackpackModelObtained(backpackModel: BackpackModel) = Unit
