package app.remote.model

import app.model.DaysPerWeek
import app.model.TaskClearCondition
import app.model.ByTotalDays
import app.model.TaskDifficulty
import app.model.TaskLogType
import app.model.TaskStatus
import app.model.TaskType
import java.util.UUID
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WireFormatTest {
    // The app's Json, as app/di4/ModuleDispatcher builds it.
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun syncTaskAndTaskLogRoundTrip() {
        val id = UUID.randomUUID()
        val task = TaskDTO(
            id, "Run", null, "running", TaskDifficulty.Hard, TaskType.Agility, TaskStatus.Normal, LocalTime(9, 5), 3,
            Instant.parse("2024-03-07T08:00:00Z"), null, DaysPerWeek(3), ByTotalDays(30) as TaskClearCondition, 1, null, "c1",
        )
        val text = json.encodeToString(TaskDTO.serializer(), task)
        assertTrue(text, text.contains("\"id\":\"$id\"") && text.contains("\"notificationTime\":\"09:05\"") &&
            text.contains("\"createTime\":\"2024-03-07T08:00:00Z\""))
        assertEquals(task, json.decodeFromString(TaskDTO.serializer(), text))

        // createTime and checkInCount may be left out; unknown keys are skipped.
        val log = json.decodeFromString(
            TaskLogDTO.serializer(),
            "{\"id\":\"$id\",\"taskId\":\"$id\",\"logType\":\"CheckInForDate\",\"isVerified\":true," +
                "\"completeTaskForDate\":\"2024-03-07\",\"lastSyncTime\":null,\"characterId\":\"c1\",\"new\":0}",
        )
        assertEquals(TaskLogType.CheckInForDate, log.logType)
        assertEquals(LocalDate(2024, 3, 7), log.completeTaskForDate)
        assertEquals(0, log.checkInCount)
        assertEquals(log, json.decodeFromString(TaskLogDTO.serializer(), json.encodeToString(TaskLogDTO.serializer(), log)))
    }

    @Test
    fun tokenRoundTrip() {
        val tokens = RefreshTokenResponse("a", "r")
        assertEquals(tokens, json.decodeFromString(RefreshTokenResponse.serializer(), json.encodeToString(RefreshTokenResponse.serializer(), tokens)))
    }
}
