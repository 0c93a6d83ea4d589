/*
 * Converts between the app's model types and the plain Int, String and Long values used to store
 * them. Enum lookups match on each entry's id, dates and UUIDs go through their standard string
 * forms, and the clear-condition and frequency types go through JSON. The time helpers are a pair:
 * fromLocalTime writes "hour:minute", and toLocalTime reads that format back.
 */
package app.character

import app.model.Difficulty
import app.model.RewardType
import app.model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskFrequency
import app.model.TaskLogType
import app.model.TaskStatus
import app.model.TaskType
import app.model.WidgetType
import java.util.UUID
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import studio.melsaro.data.model.AppWidgetBackground

/**
 * Takes the first entry with a matching id; an unknown id makes !! throw NullPointerException
 * rather than return null, and the other Int lookups below behave the same way.
 */
fun toDifficulty(id: Int): Difficulty = Difficulty.entries.find { it.id == id }!!

fun toTaskStatus(id: Int): TaskStatus = TaskStatus.entries.find { it.id == id }!!

fun toTaskDifficulty(id: Int): TaskDifficulty = TaskDifficulty.entries.find { it.id == id }!!

@OptIn(ExperimentalTime::class)
fun fromInstant(instance: Instant): Long = instance.toEpochMilliseconds()

fun toAppWidgetBackground(id: Int): AppWidgetBackground =
    AppWidgetBackground.entries.find { it.id == id }!!

fun toWidgetType(id: Int): WidgetType = WidgetType.entries.find { it.id == id }!!

fun toTaskType(id: Int): TaskType = TaskType.entries.find { it.id == id }!!

fun fromLocalDate(localDate: LocalDate): String = localDate.toString()

// Parses "hour:minute"; a part that is not a number counts as 0.
fun toLocalTime(value: String): LocalTime? {
    // An empty or colon-free string returns null without parsing, which is how the empty string
    // from fromLocalTime(null) comes back as null.
    if (!value.contains(":")) return null
    return try {
        // For example "7:x" gives 07:00 and "9:30:15" gives 09:30, since only the first two parts
        // are read. An out-of-range value such as "25:00" makes the LocalTime constructor throw,
        // and the catch turns that into null.
        val hour = value.split(":")[0].toIntOrNull() ?: 0
        val minute = value.split(":")[1].toIntOrNull() ?: 0
        LocalTime(hour, minute, 0, 0)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun fromLocalTime(time: LocalTime?): String {
    // Nothing is zero-padded, so 09:05 is stored as "9:5", which toLocalTime still reads back as
    // 09:05.
    return time?.run { "$hour:$minute" } ?: ""
}

/**
 * Stores the entry name, so renaming an entry changes the stored value.
 */
fun fromRewardType(rewardType: RewardType): String = rewardType.name

/**
 * Unlike the other id lookups, an unknown id yields null here.
 */
fun toTaskLogType(id: Int): TaskLogType? = TaskLogType.entries.find { it.id == id }

fun toLocalDate(string: String): LocalDate = LocalDate.parse(string)

/**
 * Uses the default Json instance, so a key the class does not declare makes decoding throw.
 */
fun toTaskClearCondition(string: String): TaskClearCondition =
    Json.decodeFromString(TaskClearCondition.Companion.serializer(), string)

fun toTaskFrequency(string: String): TaskFrequency =
    Json.decodeFromString(TaskFrequency.Companion.serializer(), string)

fun fromTaskClearCondition(taskClearCondition: TaskClearCondition): String =
    Json.encodeToString(TaskClearCondition.Companion.serializer(), taskClearCondition)

fun fromTaskType(type: TaskType): Int = type.id

fun fromTaskStatus(status: TaskStatus): Int = status.id

fun toUuid(value: String): UUID = UUID.fromString(value)

fun fromUuid(uuid: UUID): String = uuid.toString()
