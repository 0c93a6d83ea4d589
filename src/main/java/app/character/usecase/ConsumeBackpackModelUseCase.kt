package app.character.usecase

import app.character.CharacterRepository
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.flow.first
import studio.melsaro.data.repository.local.AppDataBase

/**
 * Uses one of the current character's consumable [modelId] (the revival card): its count goes
 * from [count] to count - 1 and the character's health is refilled.
 */
class ConsumeBackpackModelUseCase(
    private val database: AppDataBase,
    private val characterRepository: CharacterRepository,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) {
    /** False, and nothing changes, when the character holds none or no character is selected. */
    suspend operator fun invoke(modelId: Long, count: Int): Boolean {
        if (count <= 0) return false
        val characterId = getCharacterIdFlowUseCase.repository.characterIdFlow.first() ?: return false
        database.localizedTextDao().updateBackpackConsumableCount(modelId, count - 1, characterId)
        characterRepository.updateData { it.copy(health = it.maxHealth) }
        return true
    }
}
