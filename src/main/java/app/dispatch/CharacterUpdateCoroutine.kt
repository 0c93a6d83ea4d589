package app.dispatch

import studio.melsaro.data.repository.local.message.CharacterMessage

/**
 * Suspend body selected by [kind]: 0 applies [amount] through the repository of a
 * [Frequency]; 1 adds [amount] to a [CharacterMessage]'s gemstone; 2 adds it to its
 * maxHealth; 3 sets its lastPurchased to [amount].
 */
class CharacterUpdateCoroutine(
    private val kind: Int,
    private val amount: Long,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val repository = (p1 as Frequency).repository
                // The repository's own target is passed with a flag of 1.
                repository.applyDelta(repository.target, amount, 1)
                Unit
            }

            1 -> {
                val character = p1 as CharacterMessage
                // The updated copy is returned and the caller must keep it. Kinds 1 and 2 add to
                // the field.
                character.copy(gemstone = character.gemstone + amount)
            }

            2 -> {
                val character = p1 as CharacterMessage
                character.copy(maxHealth = character.maxHealth + amount)
            }

            else -> {
                val character = p1 as CharacterMessage
                // Unlike kinds 1 and 2, this overwrites the field instead of adding to it.
                character.copy(lastPurchased = amount)
            }
        }
    }
}
