/*
 * Runs the check-in log and boss challenge participation queries on Room. Inline queries prepare a
 * statement, bind by position, step it and read the result. Participation rows are built by
 * participations on top of rows. Reads run read-only and writes run in a transaction. Both flows
 * run again on every change to the participation table, whichever rows changed.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.character.formatUuid
import app.character.parseUuid
import app.db.query.CheckInDateQuery
import app.db.query.DamageTotalUpdate
import app.db.query.SyncMarkUpdate
import app.db.query.TaskQueries2
import app.db.query.TransactionAction
import app.data.entity.TaskLogEntity
import app.data.entity.TorriViaParticipationEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import kotlinx.datetime.LocalDate
import app.db.query.RoomStatementRunner
import app.ui.DatabaseAction

class TaskLogDao_Impl(val __db: RoomDatabase) : TaskLogDao {
    override val db: RoomDatabase
        get() = __db

    @Suppress("UNCHECKED_CAST")
    override suspend fun getCheckInDateList(startDate: LocalDate, endDate: LocalDate, taskId: UUID): List<LocalDate> =
        performSuspending(__db, true, false, CheckInDateQuery(this, startDate, endDate, taskId)) as List<LocalDate>

    /**
     * Runs in a write transaction; the Int is whatever SyncMarkUpdate returns.
     */
    override suspend fun cancelParticipation(challengeId: Long, taskId: UUID): Int =
        performSuspending(__db, false, true, SyncMarkUpdate(challengeId, this, taskId, 0)) as Int

    @Suppress("UNCHECKED_CAST")
    override suspend fun getTaskLogsForTaskId(characterId: String): List<TaskLogEntity> =
        performSuspending(__db, true, false, DatabaseAction(27, characterId, null)) as List<TaskLogEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllTaskLogsSorted(characterId: String): List<TaskLogEntity> =
        performSuspending(__db, true, false, DatabaseAction(26, characterId, null)) as List<TaskLogEntity>

    /**
     * ranking and numberOfParticipants may be null and are handed to TransactionAction as they
     * are, with challengeId last.
     */
    override suspend fun updateTorriViaParticipation(challengeId: Long, ranking: Long?, numberOfParticipants: Long?): Int =
        performSuspending(__db, false, true, TransactionAction(ranking, numberOfParticipants, challengeId)) as Int

    override fun getAllTorriViaParticipations(): Flow<List<TorriViaParticipationEntity>> =
        createFlow(__db, false, arrayOf("boss_challenge_participation_entity")) {
            // The empty bind fits a query with no placeholders, and the whole table is read on
            // each re-run.
            participations(it, "SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY") {}
        }

    /**
     * This overload is told apart from the UUID one by the type of its second parameter.
     * totalDamage comes first in DamageTotalUpdate.
     */
    override suspend fun cancelParticipation(challengeId: Long, totalDamage: Long): Int =
        performSuspending(__db, false, true, DamageTotalUpdate(totalDamage, challengeId))

    override fun isJoinChallenge(challengeId: Long): Flow<TorriViaParticipationEntity?> =
        createFlow(__db, false, arrayOf("boss_challenge_participation_entity")) {
            // Only the first matching row is kept; no row emits null.
            participations(it, "SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE challengeId = ?") { statement ->
                statement.bindLong(1, challengeId)
            }.firstOrNull()
        }

    override suspend fun isBossCompleted(challengeId: Long): Boolean? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT isComplete FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE challengeId = ?").use { statement ->
                statement.bindLong(1, challengeId)
                // No row, or a NULL isComplete, gives null. Any non-zero value, such as 2, gives
                // true, and 0 gives false.
                if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() != 0 else null
            }
        }

    override suspend fun findAllParticipants(lastSyncTime: Long?): List<TorriViaParticipationEntity> =
        performSuspending(__db, true, false) {
            // Only whether lastSyncTime is null decides the query. Its value is never bound, so
            // any non-null time selects the rows with isModified = 1.
            if (lastSyncTime == null) participations(it, "SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY") {}
            else participations(it, "SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE isModified = 1") {}
        }

    override suspend fun getTorriViaParticipation(taskId: UUID): TorriViaParticipationEntity? =
        performSuspending(__db, true, false, TaskQueries2(this, taskId, 1)) as TorriViaParticipationEntity?

    override suspend fun isChallengeParticipationExpired(challengeId: Long): Int =
        update("\n        UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY\n        SET isComplete = 1, isModified = 1 \n        WHERE challengeId = ?\n    ") {
            // Every row with this challengeId gets isComplete and isModified set. The result is
            // how many rows that was, or 0 when none match.
            it.bindLong(1, challengeId)
        }

    override suspend fun checkParticipantInChallenge(taskId: Long, participantId: UUID): Int =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE challengeId = ? AND taskId = ?").use { statement ->
                statement.bindLong(1, taskId)
                // taskId is compared with the challengeId column, and participantId, as formatUuid
                // text, with the taskId column. COUNT(*) yields one row, so 0 comes back only when
                // step finds none.
                statement.bindText(2, formatUuid(participantId))
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    private suspend fun update(sql: String, bind: (SQLiteStatement) -> Unit): Int =
        performSuspending(__db, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                bind(statement)
                // step runs the statement; getTotalChangedRows must follow it on the same
                // connection to report this statement's changes.
                statement.step()
                getTotalChangedRows(connection)
            }
        }

    /**
     * Runs in a write transaction; the runner's result is dropped and Unit is returned.
     */
    override suspend fun deleteAllTaskLogs() =
        performSuspending(__db, false, true) { RoomStatementRunner(15)(it); Unit }
}

/** The boss challenge participation rows [sql] selects. */
internal fun participations(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<TorriViaParticipationEntity> =
    rows(connection, sql, bind) { column ->
        TorriViaParticipationEntity(
            id = parseUuid(getText(column("id"))),
            challengeId = getLong(column("challengeId")),
            taskId = orNull(column("taskId")) { parseUuid(getText(it)) },
            isJoined = getLong(column("isJoined")).toInt() != 0,
            isComplete = getLong(column("isComplete")).toInt() != 0,
            totalDamage = getLong(column("totalDamage")),
            isArchive = getLong(column("is_archive")).toInt() != 0,
            isModified = getLong(column("isModified")).toInt() != 0,
            lastSyncTime = orNull(column("lastSyncTime"), SQLiteStatement::getLong),
            ranking = orNull(column("ranking"), SQLiteStatement::getLong),
            numberOfParticipants = orNull(column("numberOfParticipants"), SQLiteStatement::getLong),
            bossImageUrl = getText(column("bossImageUrl")),
            month = getLong(column("month")).toInt(),
            year = getLong(column("year")).toInt(),
        )
    }
