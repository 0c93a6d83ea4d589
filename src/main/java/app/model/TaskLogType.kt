package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("studio.melsaro.data.model.TaskLogType")
enum class TaskLogType(val id: Int) {
    CreateTask(1), EditTask(2), CheckInOnce(3), CheckInForDate(4), ClearTask(5);
}
