package app.model

import kotlinx.serialization.Serializable

@Serializable
enum class TaskStatus(val id: Int) {
    Normal(1), Complete(2), Paused(3), Archived(4);
}
