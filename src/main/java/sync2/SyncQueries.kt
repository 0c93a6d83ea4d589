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
import kotlin.time.Instant

// The rows the push sends, read as TaskDao.getTasks reads tasks: with a sync time only those changed
// since (isModified), without one all of the character's.

private fun changedOnly(sinceUpdatedAt: Long?) = if (sinceUpdatedAt != null) " AND isModified = 1" else ""

suspend fun AchievementRepository.getChallenges(sinceUpdatedAt: Long?, characterId: String): List<AcquiredChallengeDTO> =
    performSuspending(database, true, false) { connection ->
        connection.prepare(
            "SELECT challengeId, acquireTime, lastSyncTime, characterId FROM acquired_challenge_entity WHERE acquireTime IS NOT NULL and characterId = ?" +
                changedOnly(sinceUpdatedAt)
        ).use { statement ->
            statement.bindText(1, characterId)
            val result = ArrayList<AcquiredChallengeDTO>()
            while (statement.step()) result.add(
                AcquiredChallengeDTO(
                    statement.getLong(0),
                    Instant.fromEpochMilliseconds(statement.getLong(1)),
                    if (statement.isNull(2)) null else statement.getLong(2),
                    statement.getText(3),
                )
            )
            result
        }
    }

suspend fun RewardLogCountRepository.getRewardLogs(sinceUpdatedAt: Long?, characterId: String): List<RewardLogDTO> =
    performSuspending(database, true, false) { connection ->
        connection.prepare(
            "SELECT id, createTime, date, type, taskId, lastSyncTime, characterId FROM RewardLogEntity WHERE characterId = ?" +
                changedOnly(sinceUpdatedAt)
        ).use { statement ->
            statement.bindText(1, characterId)
            val result = ArrayList<RewardLogDTO>()
            while (statement.step()) result.add(
                RewardLogDTO(
                    parseUuid(statement.getText(0)),
                    Instant.fromEpochMilliseconds(statement.getLong(1)),
                    RewardType.valueOf(statement.getText(3)),
                    parseDate(statement.getText(2)),
                    if (statement.isNull(4)) null else parseUuid(statement.getText(4)),
                    if (statement.isNull(5)) null else statement.getLong(5),
                    statement.getText(6),
                )
            )
            result
        }
    }

suspend fun BackpackDao.getBackpacks(sinceUpdatedAt: Long?, characterId: String): List<BackpackDTO> =
    performSuspending(database, true, false) { connection ->
        connection.prepare(
            "SELECT id, consumableCount, lastSyncTime, characterId FROM BACKPACKENTITY where characterId = ?" +
                changedOnly(sinceUpdatedAt)
        ).use { statement ->
            statement.bindText(1, characterId)
            val result = ArrayList<BackpackDTO>()
            while (statement.step()) result.add(
                BackpackDTO(
                    statement.getLong(0),
                    statement.getLong(1).toInt(),
                    if (statement.isNull(2)) null else statement.getLong(2),
                    statement.getText(3),
                )
            )
            result
        }
    }
