package app.model

import kotlinx.serialization.Serializable

/**
 * The attribute a task trains; id is what the database stores.
 */
@Serializable
enum class TaskType(val id: Int) {
    Strength(1), Intelligence(2), Agility(3);

    /** The names the boss-challenge code uses: ONE and TWO pick the STR and INT presets, the rest AGI. */
    companion object {
        val ONE = Strength
        val TWO = Intelligence
        val ASPECT_STRENGTH = Strength
        val ASPECT_INTELLIGENCE = Intelligence
        val ASPECT_VIRTUE = Agility
    }
}
