/*
 * Carries the same two dependencies as CharacterIdFlowProvider, with no behavior.
 */
package app.achievement

import app.character.AchievementRepository
import app.usecase.GetCharacterIdFlowUseCase

class CharacterIdFlowSource(
    val repository: AchievementRepository,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
