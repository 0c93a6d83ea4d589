package app.db.query

import androidx.sqlite.SQLiteConnection
import app.character.uuidFromString
import app.model.TaskLogIdAndTaskId

/**
 * Task log reads of one character; kind 8 gives the finished day check-ins (type 5 with a count)
 * that no level-up has counted yet (isVerified 0), as id and task id.
 */
class DatabaseAction(
    private val kind: Int,
    private val characterId: String,
    @Suppress("UNUSED_PARAMETER") taskLogDao: TaskLogDaoImpl,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        8 -> connection.prepare(
            "SELECT id, taskId FROM TASKLOGENTITY WHERE characterId = ? AND isVerified = 0 AND logType = 5 AND checkInCount >= 1"
        ).use { statement ->
            statement.bindText(1, characterId)
            val logs = ArrayList<TaskLogIdAndTaskId>()
            while (statement.step()) {
                logs.add(TaskLogIdAndTaskId(uuidFromString(statement.getText(0)), uuidFromString(statement.getText(1))))
            }
            logs
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
