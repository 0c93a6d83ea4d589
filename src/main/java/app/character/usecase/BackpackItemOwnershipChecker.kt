/*
 * Reads the current character id once and adds the given backpack item under it, returning
 * whatever addItem reports.
 */
package app.character.usecase

import app.model.BackpackModel
import app.prefs.BackpackDao
import app.prefs.CharacterRepository
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.flow.first
import yb.LogLevel
import yb.FLog

class BackpackItemOwnershipChecker constructor(
    private val backpackRepository: BackpackDao,
    characterRepository: CharacterRepository,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) {
    suspend operator fun invoke(backpackItem: BackpackModel): Boolean {
        val characterId = getCharacterIdFlowUseCase.repository.characterIdFlow.first()
        // With no id, an error is logged and false is returned, so addItem never runs without an
        // owner.
        if (characterId == null) {
            FLog.log(LogLevel.ERROR, "characterId is NULL")
            return false
        }
        return backpackRepository.addItem(
            backpackItem,
            characterId
        )
    }
}
