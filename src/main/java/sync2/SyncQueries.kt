package sync2

import androidx.room.util.performSuspending
import app.character.AchievementRepository
import app.character.parseDate
import app.character.parseUuid
import app.model.RewardType
import app.prefs.BackpackDao
import app.prefs.RewardLogCountRepository
import app.remote.model.AcquiredChallengeDTO
import app.remote.model.BackpackDTO
import app.remote.model.RewardLogDTO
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
            val result = ArrayList<T>()
            while (statement.step()) result.add(row(statement))
            result
        }
    }

private fun SQLiteStatement.longOrNull(index: Int) = if (isNull(index)) null else getLong(index)

suspend fun AchievementRepository.getChallenges(sinceUpdatedAt: Long?, characterId: String): List<AcquiredChallengeDTO> =
    database.changedRows(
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

suspend fun RewardLogCountRepository.getRewardLogs(sinceUpdatedAt: Long?, characterId: String): List<RewardLogDTO> =
    database.changedRows(
        "SELECT id, createTime, date, type, taskId, lastSyncTime, characterId FROM RewardLogEntity WHERE characterId = ?",
        sinceUpdatedAt, characterId
    ) { statement ->
        RewardLogDTO(
            parseUuid(statement.getText(0)),
            Instant.fromEpochMilliseconds(statement.getLong(1)),
            RewardType.valueOf(statement.getText(3)),
            parseDate(statement.getText(2)),
            if (statement.isNull(4)) null else parseUuid(statement.getText(4)),
            statement.longOrNull(5),
            statement.getText(6),
        )
    }

suspend fun BackpackDao.getBackpacks(sinceUpdatedAt: Long?, characterId: String): List<BackpackDTO> =
    database.changedRows(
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
