/*
 * Runs a caller-supplied update statement on task log rows and returns the number of rows it
 * changed.
 */
package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.character.formatDate
import app.character.formatUuid
import app.character.getTypeId
import app.character.readCounter
import app.model.TaskLogType
import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import java.util.UUID

/**
 * The SQL must have exactly five fixed placeholders, in this order: time counter, count, log type,
 * task id and check-in date. After them comes one placeholder for each entry of logTypes.
 */
class LogBatchUpdate(sql: String, holder: TaskLogDaoImpl, timestamp: Instant, count: Int, logType: TaskLogType, taskId: UUID, checkInDate: LocalDate, logTypes: Collection<TaskLogType>): (SQLiteConnection) -> Int {
    private val sql = sql
    private val timestamp = timestamp
    private val count = count
    private val logType = logType
    private val taskId = taskId
    private val checkInDate = checkInDate
    private val logTypes = logTypes

    override fun invoke(connection: SQLiteConnection): Int = connection.let{
        it.prepare(sql).use { statement ->
            statement.bindLong(1, timestamp.readCounter())
            statement.bindLong(2, count.toLong())
            statement.bindLong(3, logType.getTypeId())
            statement.bindText(4, formatUuid(taskId))
            statement.bindText(5, formatDate(checkInDate))

            // With two logTypes, their ids are bound to placeholders 6 and 7, following the
            // collection's iteration order.
            var i = 6
            for(j in logTypes){
                statement.bindLong(i, j.getTypeId())
                i++
            }

            statement.step()
            getTotalChangedRows(it)
        }

    }
}
