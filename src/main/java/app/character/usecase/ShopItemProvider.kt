package app.character.usecase

import app.mapper.ItemToUiMapper
import app.helper.DrawableResolver
import app.prefs.AppDatabaseHolder
import app.prefs.BackpackDao
import app.usecase.GetCharacterIdFlowUseCase

/**
 * Every dependency is private and there is no body, so this type exposes nothing beyond its
 * constructor.
 */
class ShopItemProvider constructor(
    private val backpackRepository: BackpackDao,
    private val shopItemEntityRepository: AppDatabaseHolder,
    private val getDrawableResByNameUseCase: DrawableResolver,
    private val shopItemMapper: ItemToUiMapper,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
