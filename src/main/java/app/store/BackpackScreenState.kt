package app.store

import app.model.GameCharacter
import kotlinx.collections.immutable.ImmutableList
import studio.melsaro.ui.StorePageItem

/** The store tab's state: the character and one page of backpack items per item type. */
data class BackpackScreenState(
    val characterProfile: GameCharacter,
    val storePageItems: ImmutableList<StorePageItem>,
)
