package app.character

import studio.melsaro.data.repository.local.message.CharacterMessage

/**
 * Stores step as the level and amount as the experience. Health refills when the level rises.
 */
internal class TimedValueUpdate(
    private val step: Int,
    private val amount: Long,
) {
    suspend operator fun invoke(message: CharacterMessage): CharacterMessage {
        return message.copy(
            health = if (step > message.level) message.maxHealth else message.health,
            level = step,
            experience = amount,
        )
    }
}
