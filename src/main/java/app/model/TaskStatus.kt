package app.model

import kotlinx.serialization.Serializable

@Serializable
enum class TaskStatus(val id: Int) {
    // Normal is 0: putting a cleared task back in play writes status = 0.
    Normal(0), Complete(1), Paused(2), Archived(3);

    /** The id under the name the reminder intents carry it by. */
    val value: Int get() = id
}
