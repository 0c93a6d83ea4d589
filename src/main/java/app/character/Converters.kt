package app.character

import app.model.RewardType
import app.model.TaskClearCondition
import app.model.TaskFrequency
import app.model.TaskLogType
import app.model.TaskStatus
import java.util.UUID
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * The type converters of AppDataBase. The conversions themselves are the top-level functions of
 * ConvertersKt.kt; the generated query code calls them under the names below.
 */
object Converters

fun formatUuid(uuid: UUID): String = fromUuid(uuid)

fun uuidFromString(value: String): UUID = toUuid(value)

fun parseUuid(value: String): UUID = toUuid(value)

fun formatDate(date: LocalDate): String = fromLocalDate(date)

fun parseDate(value: String): LocalDate = toLocalDate(value)

/** Throws NullPointerException when no log type has this id, like the other id lookups. */
fun findModeById(id: Int): TaskLogType = toTaskLogType(id)!!

fun findStatusById(id: Int): TaskStatus = toTaskStatus(id)

fun getStatusId(status: TaskStatus): Int = fromTaskStatus(status)

fun getTypeId(type: TaskLogType): Int = type.id

@JvmName("typeIdOf")
fun TaskLogType.getTypeId(): Long = id.toLong()

fun parseRepeatRule(value: String): TaskFrequency = toTaskFrequency(value)

fun encodeClearCondition(condition: TaskClearCondition): String = fromTaskClearCondition(condition)

fun rewardTypeName(type: RewardType): String = fromRewardType(type)

/** A timestamp as the epoch milliseconds the database stores. */
fun readCounter(time: Instant): Long = fromInstant(time)

@JvmName("epochMillisOf")
fun Instant.readCounter(): Long = fromInstant(this)

fun formatTime(time: LocalTime?): String = fromLocalTime(time)
