/*
 * Reads the rows a sync push sends for acquired challenges, reward logs and backpack items, always
 * limited to one character. Without a previous sync time, challenges and backpacks use
 * DatabaseAction's prebuilt read, and reward logs use SelectListQuery in its all-rows mode. With a
 * sync time, the SQL gains an isModified filter. The changed-rows path prepares the statement
 * itself, binds the character id as its only parameter and maps each row with a reader passed in
 * by the caller.
 */
package sync2

import androidx.room.util.performSuspending
import app.character.AchievementRepository
import app.model.RewardType
import app.prefs.BackpackDao
import app.prefs.RewardLogCountRepository
import app.remote.model.AcquiredChallengeDTO
import app.remote.model.BackpackDTO
import app.remote.model.RewardLogDTO
import app.db.query.QueryHolderSet
import app.db.query.SelectListQuery
import app.ui.DatabaseAction
import androidx.sqlite.SQLiteStatement
import studio.melsaro.data.repository.local.AppDataBase
import kotlin.time.Instant

// The rows the push sends, read as TaskDao.getTasks reads tasks: with a sync time only those changed
// since (isModified), without one all of the character's.

private fun changedOnly(sinceUpdatedAt: Long?) = if (sinceUpdatedAt != null) " AND isModified = 1" else ""

/** The character's rows of [select], each read by [row]. */
private suspend fun <T> AppDataBase.changedRows(
    select: String, sinceUpdatedAt: Long?, characterId: String, row: (SQLiteStatement) -> T
): List<T> =
    performSuspending(this, true, false) { connection ->
        connection.prepare(select + changedOnly(sinceUpdatedAt)).use { statement ->
            statement.bindText(1, characterId)
            // Steps until the statement has no more rows; row only reads the current row's columns
            // and must not step the statement itself.
            val result = ArrayList<T>()
            while (statement.step()) result.add(row(statement))
            result
        }
    }

/**
 * Nullable columns such as lastSyncTime come back as null instead of 0.
 */
private fun SQLiteStatement.longOrNull(index: Int) = if (isNull(index)) null else getLong(index)

/** Before the first sync: all of the character's rows, read by DatabaseAction's [kind]. */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> AppDataBase.allRows(kind: Int, characterId: String): List<T> =
    performSuspending(this, true, false, DatabaseAction(kind, characterId, null)) as List<T>

/**
 * Column positions match the reads below: 0 is challengeId, 1 is acquireTime in epoch
 * milliseconds, 2 is lastSyncTime and 3 is characterId. The character's ? is the last placeholder,
 * so the isModified filter appended after it keeps binding index 1 valid.
 */
suspend fun AchievementRepository.getChallenges(sinceUpdatedAt: Long?, characterId: String): List<AcquiredChallengeDTO> =
    if (sinceUpdatedAt == null) database.allRows(25, characterId) else database.changedRows(
        "SELECT challengeId, acquireTime, lastSyncTime, characterId FROM acquired_challenge_entity WHERE acquireTime IS NOT NULL and characterId = ?",
        sinceUpdatedAt, characterId
    ) { statement ->
        AcquiredChallengeDTO(
            statement.getLong(0),
            Instant.fromEpochMilliseconds(statement.getLong(1)),
            statement.longOrNull(2),
            statement.getText(3),
        )
    }

/** Only the task-clearing reward types are pushed; the push query (SelectListQuery) reads them. */
@Suppress("UNCHECKED_CAST")
suspend fun RewardLogCountRepository.getRewardLogs(sinceUpdatedAt: Long?, characterId: String): List<RewardLogDTO> {
    val types = listOf(RewardType.ClearTask, RewardType.CheckInAllTaskForDay)
    // There is one ? per reward type, then the character's ?. With two types the SQL is "type in
    // (?,?)", followed by " AND isModified = 1" when a sync time is given, then " and characterId
    // = ?".
    val sql = "SELECT id, createTime, type, date, taskId, lastSyncTime, characterId FROM REWARDLOGENTITY WHERE type in (" +
        types.joinToString(",") { "?" } + ")" + changedOnly(sinceUpdatedAt) + " and characterId = ?"
    // The last argument chooses between the all-rows and changed-only modes, matching the filter
    // already built into sql.
    return performSuspending(
        database, true, false,
        SelectListQuery(sql, types, QueryHolderSet(database), types.size, characterId, if (sinceUpdatedAt == null) 0 else 1)
    ) as List<RewardLogDTO>
}

/**
 * consumableCount is read as a long and narrowed with toInt for the DTO. lastSyncTime stays
 * nullable through longOrNull.
 */
suspend fun BackpackDao.getBackpacks(sinceUpdatedAt: Long?, characterId: String): List<BackpackDTO> =
    if (sinceUpdatedAt == null) database.allRows(-1, characterId) else database.changedRows(
        "SELECT id, consumableCount, lastSyncTime, characterId FROM BACKPACKENTITY where characterId = ?",
        sinceUpdatedAt, characterId
    ) { statement ->
        BackpackDTO(
            statement.getLong(0),
            statement.getLong(1).toInt(),
            statement.longOrNull(2),
            statement.getText(3),
        )
    }
