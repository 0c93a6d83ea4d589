package app.model

import kotlinx.serialization.Serializable

@Serializable
enum class TaskStatus(val id: Int) {
    Normal(1), Complete(2), Paused(3), Archived(4);

    /** The id under the name the reminder intents carry it by. */
    val value: Int get() = id
}
