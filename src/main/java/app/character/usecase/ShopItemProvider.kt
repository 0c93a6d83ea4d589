package app.character.usecase

import app.mapper.ItemToUiMapper
import app.helper.DrawableResolver
import app.prefs.AppDatabaseHolder
import app.prefs.BackpackDao
import app.usecase.GetCharacterIdFlowUseCase

/**
 * The home screen's backpack list reads these dependencies (app.flow2.TipsLambda kind 25).
 */
class ShopItemProvider constructor(
    val backpackRepository: BackpackDao,
    val shopItemEntityRepository: AppDatabaseHolder,
    val getDrawableResByNameUseCase: DrawableResolver,
    val shopItemMapper: ItemToUiMapper,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
