package app.flow5

import app.character.CharacterRepository
import kotlin.math.roundToInt

/**
 * Starts the dead character over: level and stats are halved, experience cleared and health
 * refilled.
 */
class StartOverUseCase(
    private val characterRepository: CharacterRepository,
) {
    suspend operator fun invoke() {
        characterRepository.updateData {
            // roundToInt rounds halves up: level 5 becomes 3.
            it.copy(
                level = (it.level / 2.0f).roundToInt(),
                health = it.maxHealth,
                experience = 0L,
                strength = it.strength / 2.0f,
                agility = it.agility / 2.0f,
                intelligence = it.intelligence / 2.0f,
            )
        }
    }
}
