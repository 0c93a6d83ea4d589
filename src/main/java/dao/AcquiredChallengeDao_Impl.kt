/*
 * Reads and writes task log rows of the TaskLogEntity table through Room. One-shot reads run with
 * performSuspending, read-only and outside a transaction, while streams come from createFlow and
 * run their body again whenever TaskLogEntity is written. Inserts and deletes run inside a write
 * transaction. Several bodies are query objects built with taskLogDao, which casts the database to
 * AppDataBase on every read, so __db must be an AppDataBase or those calls throw
 * ClassCastException. Plain SELECTs map their rows through logs.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.data.entity.TaskLogEntity
import app.character.findModeById
import app.character.formatDate
import app.character.formatUuid
import app.character.parseDate
import app.character.parseUuid
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.query.CheckInLogQuery
import app.db.query.EntityInsertAdapterSet
import app.db.query.TaskLogQuery
import app.db.query.TaskQueries2
import app.db.query.TaskQueries
import java.util.UUID
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import studio.melsaro.data.repository.local.AppDataBase

class AcquiredChallengeDao_Impl(val __db: RoomDatabase) : AcquiredChallengeDao {
    /**
     * Built once per DAO and reused by every insertWeekDaysAndTaskLog call.
     */
    private val insertAdapterOfTaskLog = EntityInsertAdapterSet(this, 23)

    override val db: RoomDatabase
        get() = __db

    /** The bodies below are typed by the task log DAO of the database, the one they belong to. */
    private val taskLogDao: TaskLogDao
        get() = (__db as AppDataBase).taskLogDao()

    /**
     * The query object gives an untyped result, so it is cast to the list. The flow names only
     * TaskLogEntity, so writes to other tables do not make it run again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTaskLogsFlowAfterTimestamp(characterId: String, startTimestamp: Instant): Flow<List<TaskLogEntity>> =
        createFlow(__db, false, arrayOf("TaskLogEntity")) { TaskQueries(characterId, taskLogDao, startTimestamp)(it) as List<TaskLogEntity> }

    /**
     * Read-only and without a transaction; the untyped result of the query object is cast to Int.
     */
    override suspend fun getLogCountForDate(taskId: UUID, date: LocalDate): Int =
        performSuspending(__db, true, false, CheckInLogQuery(taskLogDao, taskId, date, 1)) as Int

    /**
     * The SQL has no placeholders, so the bind lambda is empty, and each emission holds every row
     * of the table.
     */
    override fun getAllTaskLogs(): Flow<List<TaskLogEntity>> =
        createFlow(__db, false, arrayOf("TaskLogEntity")) { logs(it, "SELECT * FROM TASKLOGENTITY") {} }

    /**
     * The insert runs inside a write transaction, and the flows on TaskLogEntity emit again after
     * it.
     */
    override suspend fun insertWeekDaysAndTaskLog(entity: TaskLogEntity) =
        performSuspending(__db, false, true) { insertAdapterOfTaskLog.insert(it, entity) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllLogDatesForTask(taskId: UUID): List<LocalDate> =
        performSuspending(__db, true, false, TaskQueries2(taskLogDao, taskId, 17)) as List<LocalDate>

    /**
     * A null taskId is bound as SQL NULL, and taskId = NULL is never true, so deleteLogs(null)
     * removes nothing.
     */
    override suspend fun deleteLogs(taskId: UUID?) =
        delete("DELETE FROM TASKLOGENTITY WHERE taskId = ?") { it.bind(1, taskId) }

    /**
     * Both date bounds are inclusive: with startDate equal to endDate, that one day's logs of the
     * task are removed. A null taskId matches nothing here either.
     */
    override suspend fun deleteLogs(taskId: UUID?, startDate: LocalDate, endDate: LocalDate) =
        delete("DELETE FROM TASKLOGENTITY WHERE taskId = ? AND checkInDate >= ? AND checkInDate <= ?") {
            it.bind(1, taskId)
            it.bindText(2, formatDate(startDate))
            it.bindText(3, formatDate(endDate))
        }

    /**
     * Placeholders are bound in their SQL order: the character first, then the inclusive start and
     * end dates as formatDate text.
     */
    override fun getLogsBetweenFlow(startDate: LocalDate, endDate: LocalDate, characterId: String): Flow<List<TaskLogEntity>> =
        createFlow(__db, false, arrayOf("TaskLogEntity")) {
            logs(it, "SELECT * FROM TASKLOGENTITY WHERE characterId = ? AND checkInDate >= ? AND checkInDate <= ?") { statement ->
                statement.bindText(1, characterId)
                statement.bindText(2, formatDate(startDate))
                statement.bindText(3, formatDate(endDate))
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun observeLogsOnDate(characterId: String, date: LocalDate): Flow<List<TaskLogEntity>> =
        createFlow(__db, false, arrayOf("TaskLogEntity")) { TaskLogQuery(characterId, taskLogDao, date, 3)(it) as List<TaskLogEntity> }

    /**
     * Binds an optional UUID at the given index: null as SQL NULL, any other id as the text
     * formatUuid makes of it.
     */
    private fun SQLiteStatement.bind(index: Int, id: UUID?) =
        if (id == null) bindNull(index) else bindText(index, formatUuid(id))

    private suspend fun delete(sql: String, bind: (SQLiteStatement) -> Unit) {
        performSuspending(__db, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                bind(statement)
                // One step runs the DELETE; use closes the prepared statement afterwards, even
                // when bind or step throws.
                statement.step()
                getTotalChangedRows(connection)
            }
        }
    }
}

/** The task log rows [sql] selects. */
internal fun logs(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<TaskLogEntity> =
    rows(connection, sql, bind) { column ->
        TaskLogEntity(
            id = parseUuid(getText(column("id"))),
            taskId = parseUuid(getText(column("taskId"))),
            logType = findModeById(getLong(column("logType")).toInt()),
            createTime = Instant.fromEpochMilliseconds(getLong(column("createTime"))),
            isVerified = getLong(column("isVerified")).toInt() != 0,
            checkInDate = orNull(column("checkInDate")) { parseDate(getText(it)) },
            checkInCount = getLong(column("checkInCount")).toInt(),
            lastSyncTime = orNull(column("lastSyncTime"), SQLiteStatement::getLong),
            isModified = getLong(column("isModified")).toInt() != 0,
            characterId = getText(column("characterId")),
        )
    }
