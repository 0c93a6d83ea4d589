package app.model

import kotlinx.serialization.Serializable

/**
 * The attribute a task trains; id is what the database stores.
 */
@Serializable
enum class TaskType(val id: Int) {
    Strength(1), Intelligence(2), Agility(3);
}
