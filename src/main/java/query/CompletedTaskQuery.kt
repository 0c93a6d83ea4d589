package query

import androidx.sqlite.SQLiteConnection
import app.character.formatDate
import app.character.formatUuid
import app.character.parseDate
import app.character.uuidFromString
import app.model.CompleteTaskInfoForDayAndTaskId
import dao.TaskLogDao
import java.util.UUID
import kotlinx.datetime.LocalDate

/**
 * The completions per day and task: binds the two dates (1 and 2) as text, then one task id per
 * placeholder from 3 on, in order; reads the date, count and task id of each row
 * (app/dispatch/UpdateScope.kt, tag 2). The DAO is not kept.
 */
class CompletedTaskQuery(
    private val sql: String,
    taskLogDao: TaskLogDao,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val taskIds: List<UUID>,
) : (SQLiteConnection) -> List<CompleteTaskInfoForDayAndTaskId> {

    override fun invoke(connection: SQLiteConnection): List<CompleteTaskInfoForDayAndTaskId> {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, formatDate(startDate))
            statement.bindText(2, formatDate(endDate))
            var slotIndex = 3
            taskIds.forEach { taskId ->
                statement.bindText(slotIndex, formatUuid(taskId))
                slotIndex++
            }
            val result = ArrayList<CompleteTaskInfoForDayAndTaskId>()
            while (statement.step()) {
                result.add(
                    CompleteTaskInfoForDayAndTaskId(
                        localDate = parseDate(statement.getText(0)),
                        taskId = uuidFromString(statement.getText(2)),
                        count = statement.getLong(1).toInt(),
                    )
                )
            }
            return result
        } finally {
            statement.close()
        }
    }
}
