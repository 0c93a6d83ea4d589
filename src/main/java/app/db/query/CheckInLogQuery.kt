/*
 * Looks up the check-in log entries of one task on one day. Mode 0 returns the type and count of
 * the first matching row of type 5 or type 1 as a TaskLogTypeAndCheckInCount, or null when no such
 * row exists. Any other mode returns how many type-5 rows have a count of exactly 1.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import app.character.findModeById
import app.character.formatDate
import app.character.formatUuid
import app.model.TaskLogTypeAndCheckInCount
import kotlinx.datetime.LocalDate
import java.util.UUID

class CheckInLogQuery(holder: TaskLogDaoImpl, private val taskId: UUID, private val checkInDate: LocalDate, private val mode: Int): (SQLiteConnection) -> Any?{
    override fun invoke(connection: SQLiteConnection): Any? = connection.let {
        when(mode){
            0 -> {
                it.prepare("SELECT logType, checkInCount FROM TASKLOGENTITY WHERE taskId = ? AND checkInDate = ? AND (logType = 5 OR logType = 1)").use { prepared ->
                    prepared.bindText(1, formatUuid(taskId))
                    prepared.bindText(2, formatDate(checkInDate))
                    // Only the first row is read. If a day has both a type-5 and a type-1 row,
                    // which one comes back depends on SQLite's row order.
                    if(prepared.step()){
                        TaskLogTypeAndCheckInCount(prepared.getLong(0).toInt().let(::findModeById), prepared.getLong(1).toInt())
                    } else{
                        null
                    }

                }
            }
            else -> {
                it.prepare("SELECT COUNT(*) FROM TASKLOGENTITY WHERE taskId = ? AND checkInDate = ? AND logType = 5 AND checkInCount = 1 LIMIT 1 ").use { prepared ->
                    prepared.bindText(1, formatUuid(taskId))
                    prepared.bindText(2, formatDate(checkInDate))
                    if(prepared.step()) prepared.getLong(0).toInt() else 0
                }

            }
        }
    }
}
