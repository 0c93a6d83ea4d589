/*
 * Stores and reads the boss damage logs in BOSS_CHALLENGE_DAMAGE_LOG_ENTITY. One-shot reads run
 * read-only through performSuspending, while the upsert and the delete run inside write
 * transactions. The full list comes as a createFlow stream that runs again after writes to the
 * table. Query objects supply several bodies and their untyped results are cast, while damageLogs
 * maps the rows of plain SELECTs.
 */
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
    /**
     * Built once per DAO; its helper inserts the log when upsert finds no row to update.
     */
    private val holder = QueryHolderH(__db)

    override val db: RoomDatabase
        get() = __db

    /**
     * The update and the fallback insert run in one write transaction, so they commit together.
     */
    override suspend fun upsert(log: TorriViaDamageLogEntity) =
        performSuspending(__db, false, true) {
            // The day's log of the challenge and character is rewritten; a new row only when there is none.
            if (UpdateBossDamageLog(log.damage, this, log.taskId, log.challengeId, log.checkInDate, log.characterId)(it) == 0) holder.helper.insert(it, log)
        }

    /**
     * Read-only. The result is cast to Long?, so a null from the query object passes through
     * unchanged.
     */
    override suspend fun damage(characterId: String, challengeId: Long): Long? =
        performSuspending(__db, true, false, MixedRecordStatement(characterId, challengeId)) as Long?

    override fun remoteTorriViaAllFlow(): Flow<List<TorriViaDamageLogEntity>> =
        createFlow(__db, false, arrayOf("boss_challenge_damage_log_entity")) {
            // The table name in createFlow is lower case while the SQL uses upper case. SQLite
            // table names ignore case, so both name the same table.
            damageLogs(it, "SELECT * FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY") {}
        }

    /**
     * Only whether lastSyncTime is null matters: null picks action 14, and any value, even 0,
     * picks 13. The time itself is never bound.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun findRemoteBossDamageLog(lastSyncTime: Long?, characterId: String): List<TorriViaDamageLogEntity> =
        performSuspending(__db, true, false, DatabaseAction(if (lastSyncTime == null) 14 else 13, characterId, null)) as List<TorriViaDamageLogEntity>

    override suspend fun deleteAllDamageLogs() =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY").use { it.step() }
            Unit
        }
}

/** The damage log rows [sql] selects. */
internal fun damageLogs(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<TorriViaDamageLogEntity> =
    rows(connection, sql, bind) { column ->
        TorriViaDamageLogEntity(
            id = parseUuid(getText(column("id"))),
            taskId = parseUuid(getText(column("taskId"))),
            challengeId = getLong(column("challengeId")),
            createTime = Instant.fromEpochMilliseconds(getLong(column("createTime"))),
            checkInDate = parseDate(getText(column("checkInDate"))),
            damage = getLong(column("damage")),
            lastSyncTime = orNull(column("lastSyncTime"), SQLiteStatement::getLong),
            isModified = getLong(column("isModified")).toInt() != 0,
            characterId = getText(column("characterId")),
        )
    }
