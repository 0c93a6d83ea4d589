/*
 * Opens a chest in one suspend call. It charges gemstones, rolls a rarity, picks a shop item of
 * that rarity, maps it to a BackpackModel, saves it and reports it to achievements. The item comes
 * from the non-consumable query when the second roll allows it and that query returns one.
 * Otherwise it is a random consumable of the same rarity.
 */
package app.flow5

import app.backpack.SaveBackpackModelUseCase
import app.coroutine.ShopItemQuery
import app.coroutine.ShopItemSource
import app.flow6.Logger2
import app.melsaro.util.AchievementTrigger
import app.mapper.ShopItemMapper
import app.model.BackpackModel
import app.model.Rarity
import app.model.ShopItem
import app.model.ShopItemType
import app.usecase.CharacterRepositoryHolderB
import kotlin.random.Random
import kotlinx.coroutines.flow.first

class GetBackpackModelWhenOpenChestUseCase(
	private val addGemstoneUseCase: CharacterRepositoryHolderB,
	private val saveBackpackModelUseCase: SaveBackpackModelUseCase,
	private val getShopItemListFlowUseCase: ShopItemSource,
	private val achievementManager: AchievementTrigger,
	private val backpackMapper: ShopItemMapper,
	private val getNonConsumableShopItemThatUserDoObtainedUseCase: ShopItemQuery,
) {
	suspend fun openChest(
		canGetHighRarity: Boolean
	): BackpackModel {
		// Charges 16 gemstones by adding a negative amount, before any roll is made.
		addGemstoneUseCase.characterRepository.addGemstone(-16L)
		// Roll 1..100; Myth and Immortal are only given when canGetHighRarity is set
		val rate = Random(System.currentTimeMillis()).nextInt(100) + 1
		// Bands for the 1..100 roll are 1–32 Ordinary, 33–58 Uncommon, 59–80 Rare, 81–94 Myth and
		// 95–100 Immortal. Without canGetHighRarity, a roll of 90 gives Uncommon and a roll of 97
		// gives Ordinary.
		val rarity = if (rate in 33 until 59) {
			Rarity.Uncommon
		} else if (rate in 59 until 81) {
			Rarity.Rare
		} else if (rate in 81 until 95) {
			if (canGetHighRarity) {
				Rarity.Myth
			} else Rarity.Uncommon
		} else if (rate in 95 until 101) {
			if (canGetHighRarity) {
				Rarity.Immortal
			} else Rarity.Ordinary
		} else {
			Rarity.Ordinary
		}

		Logger2.log(
			2,
			"random rarity: $rarity",
			"GetBackpackModelWhenOpenChestUseCase"
		)
		// 70% chance to try a non-consumable item first
		val r2 = Random.nextInt(100)
		val shopItem = if (r2 in 0 until 70) {
			// A null result from the non-consumable query falls through to a random consumable of
			// the same rarity.
			getNonConsumableShopItemThatUserDoObtainedUseCase(
				rarity
			) ?: findConsumableBackpackModel(rarity)
		} else findConsumableBackpackModel(rarity)
		val backpackModel = backpackMapper.toBackpackModel(shopItem)
		Logger2.log(
			2,
			"random backpackmodel: $backpackModel",
			"GetBackpackModelWhenOpenChestUseCase"
		)
		// The save result is only logged; the model is still reported to achievements and returned
		// when saving fails.
		val saved = saveBackpackModelUseCase(backpackModel)
		Logger2.log(
			2,
			"save backpackmodel ${if (saved) "Success" else "Failed"}",
			"GetBackpackModelWhenOpenChestUseCase"
		)
		achievementManager.onBackpackModelObtained(backpackModel)
		return backpackModel
	}

	suspend fun findConsumableBackpackModel(
		rarity: Rarity
	): ShopItem {
		// Uses only the first emission of the shop list. The !! throws when the list is null, and
		// random() throws when no consumable has the rarity.
		return getShopItemListFlowUseCase().first()?.filter {
			it.type == ShopItemType.Consumables && rarity == it.rarity
		}?.random()!!
	}
}
