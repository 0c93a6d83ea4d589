/*
 * Adds the fixed bonuses to strength, agility and intelligence, returning a copy with all other
 * fields unchanged; a negative bonus lowers the stat.
 */
package app.character

import studio.melsaro.data.repository.local.message.CharacterMessage

internal class CharacterStatBoost(
    private val strengthBonus: Float,
    private val agilityBonus: Float,
    private val intelligenceBonus: Float,
) {
    suspend operator fun invoke(message: CharacterMessage): CharacterMessage {
        return message.copy(
            strength = message.strength + strengthBonus,
            agility = message.agility + agilityBonus,
            intelligence = message.intelligence + intelligenceBonus,
        )
    }
}
