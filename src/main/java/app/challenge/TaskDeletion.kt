/*
 * Deletes the task row whose id matches the UUID's formatted text, inside a write transaction, and
 * returns the changed-row count.
 */
package app.challenge

import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import app.character.formatUuid
import app.prefs.TaskDao
import java.util.UUID

/** Deletes the task [uuid]; gives the number of rows deleted. */
suspend fun TaskDao.deleteByUuid(uuid: UUID): Int =
    performSuspending(database, false, true) { connection ->
        connection.prepare("DELETE FROM TaskEntity WHERE id = ?").use { statement ->
            statement.bindText(1, formatUuid(uuid))
            statement.step()
            // The count is read after step, so 0 means no task had that id.
            getTotalChangedRows(connection)
        }
    }
