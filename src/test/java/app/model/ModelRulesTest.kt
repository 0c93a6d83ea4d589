/*
 * Checks model rules and their JSON forms with a Json that skips unknown keys. The tests cover
 * Level2.levelUp carrying surplus experience over level thresholds, the TaskFrequency and
 * TaskClearCondition serializers with their "type" discriminator, and a TaskLog round trip with an
 * ISO date and an instant.
 */
package app.model

import java.util.UUID
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ModelRulesTest {
    // The app's Json, as app/di4/ModuleDispatcher builds it.
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun levelUpCarriesLeftoverExperienceAcrossThresholds() {
        // Levels 0-3 need 20, levels 4-7 need 28.
        assertEquals(Level2(5, 2), Level2(3, 50).levelUp())
        // Traced: Level2(3, 50) spends 20 to reach level 4 with 30 left, then 28 to reach level 5
        // with 2 left. Exactly 20 at level 0 reaches level 1 with 0 left.
        assertEquals(Level2(1, 0), Level2(0, 20).levelUp())
        val below = Level2(4, 27)
        // Short of the threshold, levelUp returns the same instance, not an equal copy.
        assertSame(below, below.levelUp())
    }

    @Test
    fun frequenciesAndClearConditionsRoundTrip() {
        val frequencies = listOf(EveryDay, DaysPerWeek(3), DaysPerMonth(10), EveryWeek(setOf(DayOfWeek.Monday, DayOfWeek.Friday)))
        for (frequency in frequencies) {
            val text = json.encodeToString(TaskFrequency.Companion.serializer(), frequency)
            // Every kind must decode back equal to what was encoded.
            assertEquals(frequency, json.decodeFromString(TaskFrequency.Companion.serializer(), text))
        }
        // EveryDay has no fields, so it encodes to only its type discriminator.
        assertEquals("{\"type\":\"EveryDay\"}", json.encodeToString(TaskFrequency.Companion.serializer(), EveryDay))
        val conditions = TaskClearCondition.Companion.serializer()
        assertEquals(ByTotalDays(30), json.decodeFromString(conditions, json.encodeToString(conditions, ByTotalDays(30))))
        // A missing day count falls back to -1, and unknown keys are skipped.
        assertEquals(-1, (json.decodeFromString(conditions, "{\"type\":\"ByDaySpan\",\"extra\":1}") as ByDaySpan).days)
    }

    @Test
    fun taskLogRoundTripsWithIsoDateAndInstant() {
        val log = TaskLog(
            UUID.randomUUID(), UUID.randomUUID(), TaskLogType.CheckInForDate, Instant.parse("2024-03-07T08:00:00Z"),
            true, LocalDate(2024, 3, 7), 2, null, "c1",
        )
        val text = json.encodeToString(TaskLog.serializer(), log)
        // The date is written as an ISO string and the UUID id as its string form.
        assert(text.contains("\"completeTaskForDate\":\"2024-03-07\"") && text.contains("\"id\":\"${log.id}\""))
        assertEquals(log, json.decodeFromString(TaskLog.serializer(), text))
    }
}
