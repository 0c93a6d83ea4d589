/*
 * Groups a task UUID with its frequency and status. equals compares all three fields, and hashCode
 * combines them so that equal instances hash alike.
 */
package app.model

import java.util.UUID

class TaskIdAndFrequency(
    val id: UUID,
    val taskFrequency: Frequency,
    val status: TaskStatus
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskIdAndFrequency) return false

        if (id != other.id) return false
        if (taskFrequency != other.taskFrequency) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // The result depends on field order: 31 * (31 * h(id) + h(frequency)) + h(status).
        var result = id.hashCode()
        result = 31 * result + taskFrequency.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskIdAndFrequency(id=$id, taskFrequency=$taskFrequency, status=$status)"
    }
}
