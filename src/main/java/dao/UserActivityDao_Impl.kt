/*
 * Stores, reads and watches task rows for Room. Writes and single-value reads bind by position and
 * step once. Lists of TaskEntity come from tasks, which binds an optional characterId at 1, then
 * the caller's values, and maps each row by column name through rows. Some reads go to prepared
 * action objects, and the lookups by id are given the holder. Reads run read-only, writes run in a
 * transaction, and flows run again on each change to TaskEntity.
 */
package dao

import androidx.room.RoomDatabase
import app.character.readCounter
import androidx.room.util.appendPlaceholders
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant
import app.model.TaskStatus
import app.character.parseUuid
import app.character.parseTime
import app.character.parseRepeatRule
import app.character.parseClearCondition
import app.character.getStatusId
import app.character.formatUuid
import app.character.findStatusById
import app.character.findPriorityById
import app.character.findFlagById
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.coroutines.createFlow
import java.util.UUID
import app.model.TaskIdAndNotificationInfo
import app.db.query.TaskQueries2
import androidx.room.util.performSuspending
import app.data.entity.TaskEntity
import app.db.query.QueryHolderK
import app.db.query.RoomStatementRunner
import app.ui.DatabaseAction

class UserActivityDao_Impl(val __db: RoomDatabase) : UserActivityDao {
    /**
     * Built once from the same database. Its helper performs the insert in saveTask, and the
     * lookups by id are given it.
     */
    private val holder = QueryHolderK(__db)

    override val db: RoomDatabase
        get() = __db

    /**
     * The insert runs inside a write transaction on the connection that performSuspending
     * provides.
     */
    override suspend fun saveTask(task: TaskEntity) =
        performSuspending(__db, false, true) { holder.helper.insert(it, task) }

    override suspend fun getTaskById(id: UUID): TaskEntity? =
        performSuspending(__db, true, false, TaskQueries2(holder, id, 6)) as TaskEntity?

    override suspend fun getNotificationInfo(id: UUID): TaskIdAndNotificationInfo? =
        performSuspending(__db, true, false, TaskQueries2(holder, id, 14)) as TaskIdAndNotificationInfo?

    override fun getAllTasksFlow(): Flow<List<TaskEntity>> =
        createFlow(__db, false, arrayOf("TaskEntity")) { tasks(it, "SELECT * FROM TASKENTITY", null) }

    /**
     * Uses the same action as getTasks, run again whenever TaskEntity changes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeTasksByCharacter(characterId: String): Flow<List<TaskEntity>> =
        createFlow(__db, false, arrayOf("TaskEntity"), DatabaseAction(28, characterId, null)) as Flow<List<TaskEntity>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getTasks(characterId: String): List<TaskEntity> =
        performSuspending(__db, true, false, DatabaseAction(28, characterId, null)) as List<TaskEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getTasksSince(characterId: String): List<TaskEntity> =
        performSuspending(__db, true, false, DatabaseAction(24, characterId, null)) as List<TaskEntity>

    override suspend fun getCountForCharacter(characterId: String): Long? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM TASKENTITY WHERE characterId = ?").use { statement ->
                statement.bindText(1, characterId)
                // COUNT(*) always yields a row, so null comes back only if step finds none or the
                // value reads as NULL.
                if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            }
        }

    /**
     * The status is stored as its getStatusId number and the id as formatUuid text. isModified = 1
     * marks the row for the next sync, and the count is 0 when no task has the id.
     */
    override suspend fun updateStatus(id: UUID, status: TaskStatus): Int =
        performSuspending(__db, false, true) { p1 ->
            p1.prepare("UPDATE TASKENTITY SET status = ?, isModified = 1 WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, getStatusId(status).toLong())
                _stmt.bindText(2, formatUuid(id))
                _stmt.step()
                getTotalChangedRows(p1)
            }
        }

    override fun observeTasksByStatus(characterId: String, endTime: Instant, vararg status: TaskStatus): Flow<List<TaskEntity>> {
        val builder = StringBuilder("SELECT * FROM TASKENTITY WHERE characterId = ? AND createTime <= ? AND status IN (")
        // One placeholder goes in per status. Two statuses give "IN (?,?)", so characterId binds
        // at 1, endTime at 2 and the statuses at 3 and 4; no statuses leave "IN ()".
        appendPlaceholders(builder, status.size)
        builder.append(")")
        val query = builder.toString()
        // The query text is built once per call, and each re-run prepares it again and binds the
        // same values.
        return createFlow(__db, false, arrayOf("TaskEntity")) { connection ->
            tasks(connection, query, characterId) { statement ->
                statement.bindLong(2, readCounter(endTime))
                // endTime is bound as the long that readCounter returns, and the statuses as their
                // ids.
                status.forEachIndexed { index, it -> statement.bindLong(3 + index, getStatusId(it).toLong()) }
            }
        }
    }

    /**
     * A characterId that isn't null takes placeholder 1 and bind runs after it, so bind's indexes
     * then start at 2. A null characterId binds nothing and leaves every index to bind.
     */
    private fun tasks(connection: SQLiteConnection, sql: String, characterId: String?, bind: (SQLiteStatement) -> Unit = {}): List<TaskEntity> =
        rows(connection, sql, { statement ->
            if (characterId != null) statement.bindText(1, characterId)
            bind(statement)
        }) { column ->
            TaskEntity(
                id = parseUuid(getText(column("id"))),
                title = getText(column("title")),
                subTitle = orNull(column("subTitle"), SQLiteStatement::getText),
                icon = orNull(column("icon"), SQLiteStatement::getText),
                taskDifficulty = findPriorityById(getLong(column("taskDifficulty")).toInt()),
                taskType = findFlagById(getLong(column("taskType")).toInt()),
                status = findStatusById(getLong(column("status")).toInt()),
                notificationDate = orNull(column("notificationDate")) { parseTime(getText(it)) },
                sequence = getLong(column("sequence")),
                createTime = Instant.fromEpochMilliseconds(getLong(column("createTime"))),
                endTime = orNull(column("endTime")) { Instant.fromEpochMilliseconds(getLong(it)) },
                taskFrequency = parseRepeatRule(getText(column("taskFrequency"))),
                taskClearCondition = parseClearCondition(getText(column("taskClearCondition"))),
                checkInCountEveryDay = getLong(column("checkInCountEveryDay")).toInt(),
                lastSyncTime = orNull(column("lastSyncTime"), SQLiteStatement::getLong),
                isModified = getLong(column("isModified")).toInt() != 0,
                characterId = getText(column("characterId")),
            )
        }

    /**
     * Runs in a write transaction; the runner's result is dropped and Unit is returned.
     */
    override suspend fun deleteAllTasks() =
        performSuspending(__db, false, true) { RoomStatementRunner(12)(it); Unit }
}
