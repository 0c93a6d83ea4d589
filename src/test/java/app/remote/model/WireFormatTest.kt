/*
 * Checks the JSON wire format of the sync, login and clock-check payloads with
 * kotlinx.serialization. Each test decodes hand-written server text or encodes a DTO, then asserts
 * the fields that matter. It also requires that encoding and decoding again gives an equal object.
 * The single Json instance ignores unknown keys, which payloads with extra keys such as new or
 * extra rely on. Fields left out of the text must fall back to their defaults.
 */
package app.remote.model

import app.model.DaysPerWeek
import app.model.TaskClearCondition
import app.model.ByTotalDays
import app.model.TaskDifficulty
import app.model.TaskLogType
import app.model.TaskStatus
import app.model.TaskType
import app.model.RewardType
import app.model.VipType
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
        // UUIDs travel as strings, LocalTime as HH:mm and Instant in ISO-8601 UTC form; on failure
        // the encoded text is the assertion's message.
        assertTrue(text, text.contains("\"id\":\"$id\"") && text.contains("\"notificationTime\":\"09:05\"") &&
            text.contains("\"createTime\":\"2024-03-07T08:00:00Z\""))
        // Decoding the encoded text must give an object equal to the original, so every field
        // survives the round trip.
        assertEquals(task, json.decodeFromString(TaskDTO.serializer(), text))

        // createTime and checkInCount may be left out; unknown keys are skipped.
        val log = json.decodeFromString(
            TaskLogDTO.serializer(),
            "{\"id\":\"$id\",\"taskId\":\"$id\",\"logType\":\"CheckInForDate\",\"isVerified\":true," +
                "\"completeTaskForDate\":\"2024-03-07\",\"lastSyncTime\":null,\"characterId\":\"c1\",\"new\":0}",
        )
        assertEquals(TaskLogType.CheckInForDate, log.logType)
        assertEquals(LocalDate(2024, 3, 7), log.completeTaskForDate)
        // checkInCount was absent from the text, so its default of 0 applies.
        assertEquals(0, log.checkInCount)
        assertEquals(log, json.decodeFromString(TaskLogDTO.serializer(), json.encodeToString(TaskLogDTO.serializer(), log)))
    }

    @Test
    fun loginResponseReadsTheServersTokens() {
        val text = "{\"user\":{\"id\":7,\"alipayUserId\":null,\"wechatUserId\":\"w\",\"huaweiUserId\":null,\"appleUserId\":null," +
            "\"wechatUnionId\":null,\"nickname\":\"n\",\"sex\":1,\"headimgurl\":\"\",\"scope\":null,\"expirationTime\":0," +
            "\"registrationTime\":\"2024-03-07T08:00:00Z\",\"subscriptionStartTime\":null,\"vipType\":\"SubscriptionByYear\"}," +
            "\"token\":{\"userId\":7,\"access\":{\"content\":\"a\",\"expiresIn\":60},\"refresh\":{\"content\":\"r\",\"expiresIn\":600}},\"extra\":1}"
        val login = json.decodeFromString(LoginResponse.serializer(), text)
        // vipType arrives as the enum constant's name.
        assertEquals(VipType.SubscriptionByYear, login.user.vipType)
        assertEquals(Token(7, TokenDTO("a", 60), TokenDTO("r", 600)), login.token)
        assertEquals(login, json.decodeFromString(LoginResponse.serializer(), json.encodeToString(LoginResponse.serializer(), login)))
    }

    @Test
    fun syncPullAndPushRoundTrip() {
        val id = UUID.randomUUID()
        val now = Instant.parse("2024-03-07T08:00:00Z")
        // The boss-challenge lists may be left out of a pull; a response with only times carries no data.
        val empty = "\"tasks\":[],\"taskLogs\":[],\"backpacks\":[],\"challenges\":[],\"rewardLogs\":[],\"preference\":null,\"character\":null"
        // Only the two sync times are set and every list is empty or null, which hasNoData reports
        // as true.
        assertTrue(json.decodeFromString(PullAllDataResponse.serializer(), "{$empty,\"latestSyncTime\":5,\"resetTime\":null}").hasNoData())
        val pull = json.decodeFromString(
            PullAllDataResponse.serializer(),
            "{$empty,\"latestSyncTime\":5,\"resetTime\":null,\"torriViaBadgeList\":[{\"challengeId\":3,\"createTime\":\"2024-03-07T08:00:00Z\"," +
                "\"lastSyncTime\":null,\"imageUrl\":\"u\",\"nameId\":4,\"characterId\":\"c1\"}]}",
        )
        assertEquals(listOf(OwnedBadgeDTO(3, now, null, "u", 4, "c1")), pull.torriViaBadgeList)
        // One badge is enough to make hasNoData false; localizedTexts was absent and defaults to
        // empty.
        assertTrue(!pull.hasNoData() && pull.localizedTexts.isEmpty())

        // Holds one backpack, one acquired challenge and one reward log, all tagged c1, so the
        // round trip covers nested DTOs with UUID, Instant, LocalDate and RewardType values.
        val push = PushAllDataRequest(
            "c1", "i1", null, emptyList(), emptyList(), listOf(BackpackDTO(2, 1, null, "c1")), listOf(AcquiredChallengeDTO(3, now, null, "c1")),
            listOf(RewardLogDTO(id, now, RewardType.ClearTask, LocalDate(2024, 3, 7), id, null, "c1")), null, null,
            emptyList(), emptyList(), emptyList(), emptyList(),
        )
        assertEquals(push, json.decodeFromString(PushAllDataRequest.serializer(), json.encodeToString(PushAllDataRequest.serializer(), push)))

        // The server answers with the ids it took: UUIDs for tasks and logs, numbers for backpacks and challenges.
        val answer = json.decodeFromString(
            PushAllDataResponse.serializer(),
            "{\"lastSyncTime\":9,\"tasks\":[\"$id\"],\"taskLogs\":[],\"rewardLogs\":[\"$id\"],\"backpackIds\":[2],\"challengesIds\":[3]," +
                "\"torriViaBadgeIds\":[],\"achievementKeys\":[{\"challengeId\":3,\"characterId\":\"c1\"}]}",
        )
        assertEquals(listOf(id), answer.tasks)
        assertEquals(listOf(2L), answer.backpackIds)
        assertEquals(listOf(AchievementKey(3, "c1")), answer.achievementKeys)
        // Neither list appears in the answer's text, so both fall back to empty.
        assertTrue(answer.torriViaDamageLogIds.isEmpty() && answer.ownedCharacterCustomizationKeys.isEmpty())
    }

    @Test
    fun clockCheckNamesItsResultByType() {
        val results = ServiceResult.serializer()
        // The default type discriminator names the subclass, and Ok is written as OK.
        assertEquals(Ok, json.decodeFromString(results, "{\"type\":\"OK\"}"))
        assertEquals(SystemTimeError, json.decodeFromString(results, json.encodeToString(results, SystemTimeError)))
    }
}
