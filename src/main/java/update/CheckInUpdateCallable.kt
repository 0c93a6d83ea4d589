/*
 * Runs one SQL update on a Room connection. It is a function object of type (SQLiteConnection) ->
 * Int, so it can be passed where Room expects a connection block.
 */
package update

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.character.formatDate
import app.character.formatUuid
import app.character.getTypeId
import app.model.TaskLogType
import dao.TaskLogDao
import java.util.UUID
import kotlinx.datetime.LocalDate

/**
 * Sets a task's check-in log for [date] (type 1 or 5) to [checkInLogType] with [checkInCount] and
 * marks it for sync. Gives the rows changed.
 */
class CheckInUpdateCallable(
    @Suppress("UNUSED_PARAMETER") dao: TaskLogDao,
    private val checkInLogType: TaskLogType,
    private val checkInCount: Int,
    private val taskId: UUID,
    private val date: LocalDate,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        // Logs of other types on the same date stay untouched. The placeholders are bound in
        // order: type id, count, task id text, date text.
        connection.prepare(
            "UPDATE TASKLOGENTITY SET logType = ?, checkInCount = ?, isModified = 1 WHERE taskId = ? AND checkInDate = ? AND (logType = 5 OR logType = 1)"
        ).use { statement ->
            statement.bindLong(1, getTypeId(checkInLogType).toLong())
            statement.bindLong(2, checkInCount.toLong())
            // The id and the date are bound as text through formatUuid and formatDate, so they
            // must match the stored column format.
            statement.bindText(3, formatUuid(taskId))
            statement.bindText(4, formatDate(date))
            // The update runs once, and use closes the statement even if step throws.
            statement.step()
        }
        // The count is 0 when no matching log exists for that task and date.
        return getTotalChangedRows(connection)
    }
}
