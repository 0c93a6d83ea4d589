package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a task log records; id is what the database stores (the queries read 1 and 5 as the check-in
 * logs, 5 with a count as a finished day, and 3 as the clear).
 */
@Serializable
@SerialName("studio.melsaro.data.model.TaskLogType")
enum class TaskLogType(val id: Int) {
    CheckInOnce(1), CreateTask(2), ClearTask(3), EditTask(4), CheckInForDate(5);
}
