/*
 * Runs one of two read queries on a raw SQLite connection. Both look at TASKLOGENTITY rows for a
 * single task that have logType 5 and at least one check-in, within an inclusive date range. The
 * two public constructors differ only in argument order, and that order picks the mode. The result
 * type depends on the mode, so callers must cast the Any they get back.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import app.character.formatDate
import app.character.formatUuid
import app.character.parseDate
import kotlinx.datetime.LocalDate
import java.util.UUID

/**
 * Mode 0 counts the distinct check-in dates of a task in a date range,
 * mode 1 lists them.
 */
class CheckInDateQuery private constructor(private val mode: Int, private val startDate: LocalDate, private val endDate: LocalDate, private val taskId: UUID): (SQLiteConnection) -> Any{
    /**
     * Putting the start date before the task id selects the listing mode, which returns a List of
     * LocalDate.
     */
    constructor(holder: TaskLogDaoImpl, startDate: LocalDate, endDate: LocalDate, taskId: UUID) : this(1, startDate, endDate, taskId)

    constructor(holder: TaskLogDaoImpl, taskId: UUID, startDate: LocalDate, endDate: LocalDate) : this(0, startDate, endDate, taskId)


    override fun invoke(connection: SQLiteConnection): Any = connection.let { it->
        when(mode){
            0 -> {
                // COUNT returns one row even when nothing matches, so a range with no check-ins
                // gives 0.
                it.prepare("SELECT COUNT(distinct checkInDate) FROM TASKLOGENTITY WHERE  logType = 5 AND checkInCount >= 1 AND taskId = ? AND checkInDate >= ? AND checkInDate <= ?").use { prepared->
                    prepared.bindText(1, formatUuid(taskId))
                    prepared.bindText(2, formatDate(startDate))
                    prepared.bindText(3, formatDate(endDate))

                    if(prepared.step()) prepared.getLong(0).toInt()
                    else 0
                }
            }
            else ->{
                it.prepare("SELECT distinct checkInDate FROM TASKLOGENTITY WHERE checkInDate >= ? AND checkInDate <= ? AND logType = 5 AND checkInCount >= 1 AND taskId = ?").use { prepared->
                    prepared.bindText(1, formatDate(startDate))
                    prepared.bindText(2, formatDate(endDate))
                    prepared.bindText(3, formatUuid(taskId))
                    // DISTINCT keeps one entry per date, in whatever order SQLite returns them,
                    // because the query has no ORDER BY.
                    val resultBuffer = mutableListOf<LocalDate>()
                    while(prepared.step()){
                        resultBuffer += prepared.getText(0).let(::parseDate)
                    }

                    resultBuffer
                }
            }
        }
    }
}
