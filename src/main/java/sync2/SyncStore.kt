package sync2

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.data.entity.AcquiredChallengeEntity
import app.data.entity.BackpackEntity
import app.data.entity.OwnedBadgeEntity
import app.data.entity.OwnedCharacterCustomizationEntity
import app.data.entity.RewardLogEntity
import app.data.entity.TaskEntity
import app.data.entity.TaskLogEntity
import app.data.entity.TorriViaDamageLogEntity
import app.data.entity.TorriViaParticipationEntity
import app.db.query.EntityInsertAdapterSet
import app.db.query.SyncTimestampUpdateAction
import app.remote.model.AcquiredChallengeDTO
import app.remote.model.BackpackDTO
import app.remote.model.PushAllDataResponse
import dao.BossDamageLogDao
import java.util.UUID

// The database steps of the pull and the push (the database calls this DAO syncDao()).

val BossDamageLogDao.database: RoomDatabase get() = db


/** The user tables the sync writes, each with its key column. */
private val SYNCED_TABLES = listOf(
    "TaskEntity", "TaskLogEntity", "BackpackEntity", "acquired_challenge_entity", "owned_character_customization",
    "boss_challenge_damage_log_entity", "boss_challenge_participation_entity", "owned_boss_challenge_badge_entity",
    "RewardLogEntity",
)

/**
 * Stores the pulled rows, run in the pull's transaction. When the pull is not incremental (the
 * local and the server's sync times differ) the server's data replaces the local: the synced tables
 * are emptied first. Rows are written over those with the same key.
 */
suspend fun BossDamageLogDao.applySyncData(
    isIncremental: Boolean,
    tasks: List<TaskEntity>,
    taskLogs: List<TaskLogEntity>,
    backpacks: List<BackpackDTO>,
    challenges: List<AcquiredChallengeDTO>,
    customizations: List<OwnedCharacterCustomizationEntity>,
    damageLogs: List<TorriViaDamageLogEntity>,
    participations: List<TorriViaParticipationEntity>,
    badges: List<OwnedBadgeEntity>,
    rewardLogs: List<RewardLogEntity>,
    backpackToEntity: suspend (BackpackDTO) -> BackpackEntity?,
) {
    val backpackRows = backpacks.mapNotNull { backpackToEntity(it) }
    val challengeRows = challenges.map { AcquiredChallengeEntity(it.id, it.characterId, it.acquireTime, it.lastSyncTime, false) }
    performSuspending(db, false, true) { connection ->
        if (!isIncremental) {
            for (table in SYNCED_TABLES) connection.prepare("DELETE FROM `$table`").use { it.step() }
        }
        // The insert adapters' INSERT OR REPLACE forms, by table.
        EntityInsertAdapterSet(20).insert(connection, tasks)
        EntityInsertAdapterSet(21).insert(connection, taskLogs)
        EntityInsertAdapterSet(1).insert(connection, backpackRows)
        EntityInsertAdapterSet(18).insert(connection, challengeRows)
        EntityInsertAdapterSet(13).insert(connection, customizations)
        EntityInsertAdapterSet(16).insert(connection, damageLogs)
        EntityInsertAdapterSet(15).insert(connection, participations)
        EntityInsertAdapterSet(14).insert(connection, badges)
        EntityInsertAdapterSet(17).insert(connection, rewardLogs)
    }
}

/**
 * Marks the rows the server took as synced at the push's time, so the next push leaves them out
 * until they change again.
 */
suspend fun BossDamageLogDao.persistPushResponseBossData(response: PushAllDataResponse) {
    val time = response.lastSyncTime
    performSuspending(db, false, true) { connection ->
        connection.markSynced("TaskEntity", "id", response.tasks.map(::formatUuid), time)
        connection.markSynced("TaskLogEntity", "id", response.taskLogs.map(::formatUuid), time)
        connection.markSynced("RewardLogEntity", "id", response.rewardLogs.map(::formatUuid), time)
        connection.markSynced("boss_challenge_damage_log_entity", "id", response.torriViaDamageLogIds.map(::formatUuid), time)
        connection.markSynced("boss_challenge_participation_entity", "id", response.torriViaParticipationIds.map(::formatUuid), time)
        connection.markSynced("BackpackEntity", "id", response.backpackIds, time)
        connection.markSynced("acquired_challenge_entity", "challengeId", response.challengesIds, time)
        connection.markSynced("owned_boss_challenge_badge_entity", "challengeId", response.torriViaBadgeIds, time)
        // Keyed rows are marked for their character only (kinds: backpack, customization, badge, acquired challenge).
        response.backpackKeys.forEach { SyncTimestampUpdateAction(time, it.id, it.characterId, 0)(connection) }
        response.ownedCharacterCustomizationKeys.forEach { SyncTimestampUpdateAction(time, it.id, it.characterId, 1)(connection) }
        response.torriViaBadgeKeys.forEach { SyncTimestampUpdateAction(time, it.id, it.characterId, 2)(connection) }
        response.achievementKeys.forEach { SyncTimestampUpdateAction(time, it.challengeId, it.characterId, 3)(connection) }
    }
}

private fun SQLiteConnection.markSynced(table: String, key: String, ids: List<Any>, time: Long) {
    prepare("UPDATE `$table` SET isModified = 0, lastSyncTime = ? WHERE `$key` = ?").use { statement ->
        for (id in ids) {
            statement.bindLong(1, time)
            when (id) {
                is Long -> statement.bindLong(2, id)
                else -> statement.bindText(2, id.toString())
            }
            statement.step()
            statement.reset()
        }
    }
}

private fun formatUuid(id: UUID): String = app.character.formatUuid(id)
