package studio.melsaro.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.character.usecase.EquipItemUseCase
import app.character.usecase.RewardGrantUseCase
import app.model.Difficulty
import app.model.GameCharacter
import app.prefs.CharacterRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The store tab's actions on the backpack items the home screen lists: wearing an item in its
 * slot, and taking an item out of the backpack.
 */
class BackpackViewModel(
    private val deleteItemUseCase: EquipItemUseCase,
    private val characterRepository: CharacterRepository,
    private val rewardGrantUseCase: RewardGrantUseCase,
) : ViewModel() {

    /**
     * Wears the item in the slot of its type, by its equip image as the slots store it; a
     * consumable has no slot: one of it is used.
     */
    fun equip(character: GameCharacter, item: Item): Job = viewModelScope.launch {
        val image = item.image
        when (item.type) {
            Difficulty.Headwear -> characterRepository.updateHeadwear(image)
            Difficulty.Top -> characterRepository.updateUpperwear(image)
            Difficulty.Bottom -> characterRepository.updateLowerwear(image)
            Difficulty.LeftHand -> characterRepository.updateLeftWeapon(image)
            Difficulty.RightHand -> characterRepository.updateRightWeapon(image)
            Difficulty.Back -> characterRepository.updateBackJewelry(image)
            Difficulty.Consumables -> rewardGrantUseCase(item.id, item.count)
        }
    }

    /** Takes the item out of the backpack, first out of its slot when the character wears it. */
    fun delete(character: GameCharacter, item: Item): Job = viewModelScope.launch {
        deleteItemUseCase(item, character)
    }
}
