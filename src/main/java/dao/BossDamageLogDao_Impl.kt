package dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.character.parseDate
import app.character.parseUuid
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import app.data.entity.TorriViaDamageLogEntity
import app.db.query.MixedRecordStatement
import app.db.query.QueryHolderH
import app.db.query.UpdateBossDamageLog
import app.ui.DatabaseAction

class BossDamageLogDao_Impl(val __db: RoomDatabase) : BossDamageLogDao {
    private val holder = QueryHolderH(__db)

    override val db: RoomDatabase
        get() = __db

    override suspend fun upsert(log: TorriViaDamageLogEntity) =
        performSuspending(__db, false, true) {
            // The day's log of the challenge and character is rewritten; a new row only when there is none.
            if (UpdateBossDamageLog(log.damage, this, log.taskId, log.challengeId, log.checkInDate, log.characterId)(it) == 0) holder.helper.insert(it, log)
        }

    override suspend fun damage(characterId: String, challengeId: Long): Long? =
        performSuspending(__db, true, false, MixedRecordStatement(characterId, challengeId)) as Long?

    override fun remoteTorriViaAllFlow(): Flow<List<TorriViaDamageLogEntity>> =
        createFlow(__db, false, arrayOf("boss_challenge_damage_log_entity")) {
            damageLogs(it, "SELECT * FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY") {}
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun findRemoteBossDamageLog(lastSyncTime: Long?, characterId: String): List<TorriViaDamageLogEntity> =
        performSuspending(__db, true, false, DatabaseAction(if (lastSyncTime == null) 14 else 13, characterId, null)) as List<TorriViaDamageLogEntity>

    override suspend fun deleteAllDamageLogs() =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY").use { it.step() }
            Unit
        }
}

/** The damage log rows [sql] selects, each column read by name. */
internal fun damageLogs(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<TorriViaDamageLogEntity> =
    connection.prepare(sql).use { statement ->
        bind(statement)
        val idIndex = getColumnIndexOrThrow(statement, "id")
        val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
        val challengeIdIndex = getColumnIndexOrThrow(statement, "challengeId")
        val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
        val checkInDateIndex = getColumnIndexOrThrow(statement, "checkInDate")
        val damageIndex = getColumnIndexOrThrow(statement, "damage")
        val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
        val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
        val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
        val listResult = ArrayList<TorriViaDamageLogEntity>()
        while (statement.step()) {
            listResult.add(
                TorriViaDamageLogEntity(
                    id = parseUuid(statement.getText(idIndex)),
                    taskId = parseUuid(statement.getText(taskIdIndex)),
                    challengeId = statement.getLong(challengeIdIndex),
                    createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                    checkInDate = parseDate(statement.getText(checkInDateIndex)),
                    damage = statement.getLong(damageIndex),
                    lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                    isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                    characterId = statement.getText(characterIdIndex)
                )
            )
        }
        listResult
    }
