/*
 * Builds a coroutine block that draws count chest items, plays the item sound if any drawn item is
 * not a consumable, and publishes the draws to selectedState.
 */
package app.ui2

import app.model.Difficulty
import app.sound.SoundType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope

fun buildRewardList(count: Int, viewModel: OpenChestViewModel, isVip: Boolean): suspend CoroutineScope.() -> Unit = {
    val gotItemList = (0 until count).map {
        viewModel.getBackpackModelWhenOpenChestUseCase(isVip)
    }
    if (gotItemList.any { it.type != Difficulty.Consumables }) {
        viewModel.soundPlayer.play(SoundType.GetItem)
    }
    viewModel.selectedState.value = gotItemList.toImmutableList()
}
