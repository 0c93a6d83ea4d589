package app.character

import app.db.converter.toShopItemType
import app.model.ShopItemType
import app.model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskFrequency
import app.model.TaskLogType
import app.model.TaskStatus
import app.model.TaskType
import app.model.WidgetType
import studio.melsaro.data.model.AppWidgetBackground
import java.util.UUID
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

// The converters of Converters.kt in extension form, as the merged statement bodies of app/ui/DatabaseAction call them.

fun String.parseUuid(): UUID = parseUuid(this)

fun String.parseDate(): LocalDate = parseDate(this)

fun String.parseTime(): LocalTime? = parseTime(this)

fun String.parseRepeatRule(): TaskFrequency = parseRepeatRule(this)

fun String.parseClearCondition(): TaskClearCondition = parseClearCondition(this)

fun Int.findModeById(): TaskLogType = findModeById(this)

fun Int.findStatusById(): TaskStatus = findStatusById(this)

fun Int.findFlagById(): TaskType = findFlagById(this)

fun Int.findPriorityById(): TaskDifficulty = findPriorityById(this)

/** The shop item type with this id, or null. */
fun Int.findShopItemTypeById(): ShopItemType? = toShopItemType(this)

fun Int.findCategoryById(): WidgetType = toWidgetType(this)

fun Int.findBackgroundById(): AppWidgetBackground = toAppWidgetBackground(this)
