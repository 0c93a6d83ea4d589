package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.character.formatUuid
import app.character.readCounter
import java.util.UUID
import kotlin.time.Instant

/**
 * Task writes run on a connection; kind 19 marks the task done (status 1) at [endTime], puts it
 * first in order (sequence 0) and marks it for sync. Gives the rows changed (0 for an unknown id).
 */
class RoomWriteAction(
    @Suppress("UNUSED_PARAMETER") taskQueries: TaskQueryHolder,
    private val endTime: Instant,
    private val taskId: UUID,
    private val kind: Int,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        check(kind == 19) { "kind $kind" }
        connection.prepare("UPDATE TASKENTITY SET status = 1,sequence = 0, endTime = ?, isModified = 1  WHERE id = ?").use { statement ->
            statement.bindLong(1, readCounter(endTime))
            statement.bindText(2, formatUuid(taskId))
            statement.step()
        }
        return getTotalChangedRows(connection)
    }
}
