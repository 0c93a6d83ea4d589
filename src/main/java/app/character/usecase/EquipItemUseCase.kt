/*
 * Takes an item out of the current character's backpack after first clearing any worn slot that
 * shows that item. The item's type picks one slot. If that slot's image matches the item's image,
 * the slot is set to null through the matching update use case's repository. Removal from the
 * backpack then runs for every type, including types with no slot.
 */
package app.character.usecase

import app.prefs.BackpackDao
import app.model.GameCharacter
import app.model.ShopItemType
import app.usecase.UpdateBackUseCase
import app.usecase.UpdateHeadwearUseCase
import app.usecase.UpdateLeftHandUseCase
import app.usecase.UpdateLowerUseCase
import app.usecase.UpdateRightHandUseCase
import app.usecase.UpdateUpperUseCase
import app.usecase.GetCharacterIdFlowUseCase
import studio.melsaro.ui.Item
import kotlinx.coroutines.flow.first

class EquipItemUseCase constructor(
    private val backpackRepository: BackpackDao,
    private val updateHeadwearUseCase: UpdateHeadwearUseCase,
    private val updateUpperUseCase: UpdateUpperUseCase,
    private val updateLowerUseCase: UpdateLowerUseCase,
    private val updateLeftHandUseCase: UpdateLeftHandUseCase,
    private val updateRightHandUseCase: UpdateRightHandUseCase,
    private val updateBackUseCase: UpdateBackUseCase,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) {

    /**
     * Slot checks read the passed-in oldCharacter snapshot, so the caller decides which equipped
     * state is compared.
     */
    suspend operator fun invoke(item: Item, oldCharacter: GameCharacter) {
        when (item.type) {
            ShopItemType.Head -> {
                // Matching is by image, not id: if the head slot and the item show the same image,
                // the slot is cleared even when they are distinct items.
                if (oldCharacter.head.image == item.image) {
                    updateHeadwearUseCase.characterRepository.updateHeadwear(null)
                }
            }

            ShopItemType.Upper -> {
                if (oldCharacter.top.image == item.image) {
                    updateUpperUseCase.characterRepository.updateUpperwear(null)
                }
            }

            ShopItemType.Lower -> {
                if (oldCharacter.bottom.image == item.image) {
                    updateLowerUseCase.characterRepository.updateLowerwear(null)
                }
            }

            ShopItemType.LeftWeapon -> {
                if (oldCharacter.leftHand.image == item.image) {
                    updateLeftHandUseCase.characterRepository.updateLeftWeapon(null)
                }
            }

            ShopItemType.RightWeapon -> {
                if (oldCharacter.rightHand.image == item.image) {
                    updateRightHandUseCase.characterRepository.updateRightWeapon(null)
                }
            }

            ShopItemType.BackJewelry -> {
                if (oldCharacter.back.image == item.image) {
                    updateBackUseCase.characterRepository.updateBackJewelry(null)
                }
            }

            else -> {}
        }
        // This runs after the slot update, so the slot is cleared before the item leaves the
        // backpack. With no character id, the call gets an empty string instead of stopping.
        return backpackRepository.removeItem(
            item.id, getCharacterIdFlowUseCase.repository.characterIdFlow.first() ?: ""
        )
    }
}
