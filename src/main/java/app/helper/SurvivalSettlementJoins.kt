package app.helper

import androidx.datastore.preferences.core.MutablePreferences
import app.character.CharacterMessageDataSource
import app.model.EveryWeek
import app.model.Task
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.SetLongPrefAt
import app.prefs.SetLongPrefValue
import app.prefs.TaskDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger2
import kotlin.time.Instant

// The settlement's calls in the forms another version names them, joined to this version's members.

/** The tasks of the character created up to [endTime] with one of [status]. */
fun TaskDao.getTasksFlow(characterId: String, endTime: Instant, vararg status: TaskStatus): Flow<List<Task>> =
    observeTasksByStatus(characterId, endTime, *status)

val Task.createdAt: Instant get() = createTime

val Task.name: String get() = title

val EveryWeek.daysOfWeek get() = weekdays

/** Adds [hp] (negative to take health) within 0..max health; the health as stored. */
suspend fun CharacterMessageDataSource.addHp(hp: Int): Long = readHealth(hp)

fun Logger2.logLazy(tag: String, message: () -> String, mask: Int) = d(tag, message, mask)

/**
 * The settlement's writes by name: the start of the continuous survival and the last settlement
 * time, each through its compiled edit block.
 */
@Suppress("UNCHECKED_CAST")
suspend fun AppPreferences.updateSetting(name: String, value: () -> Long) {
    val edit = when (name) {
        "StartTimeOfContinuousSurvival" -> SetLongPrefAt(value(), null)
        "setLastSettlementTime" -> SetLongPrefValue(value(), null)
        else -> throw IllegalArgumentException(name)
    }
    editPreference(name, edit as suspend (MutablePreferences) -> Unit)
}

/** The time of the last settlement; 0 when none is recorded. */
suspend fun AppPreferences.getLastSettlementTime(): Long =
    dataStore.data.map { it[AppPreferences.lastSettlementTime] }.first() ?: 0L

/** When the current run of survival began; 0 when none is recorded. */
suspend fun AppPreferences.getStartTimeOfContinuousSurvival(): Long =
    dataStore.data.map { it[AppPreferences.startTimeOfContinuousSurvival] }.first() ?: 0L
