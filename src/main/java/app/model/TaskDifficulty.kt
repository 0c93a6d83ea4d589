/*
 * Task difficulty levels, ids 1 to 3; serialization writes the entry name.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
enum class TaskDifficulty(val id: Int) {
    Easy(1), Medium(2), Hard(3);
}
