package app.character.usecase

import app.prefs.BackpackDao
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The number of revival cards (backpack item 4) the current character holds, emitted again after
 * each change of the backpack or of the character.
 */
class GetConsumableItemCountFlowUseCase(
    private val backpackRepository: BackpackDao,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) {
    operator fun invoke(): Flow<Int> = combine(
        getCharacterIdFlowUseCase.repository.characterIdFlow,
        backpackRepository.backpackFlow,
    ) { characterId, items ->
        items.filter { it.id == 4L && it.characterId == characterId }.sumOf { it.consumableCount }
    }
}
