/*
 * Marks the participation row for a challenge as joined by a task and resets its progress.
 * Completion, damage, ranking and participant count are cleared, the boss image, month and year
 * are set, and the row is marked modified. It returns the number of changed rows.
 */
package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.character.formatUuid
import java.util.UUID

class ParticipationJoinUpdate(holder: TorriViaParticipationDaoImpl, private val taskId: UUID, private val bossImageUrl: String, private val month: Int, private val year: Int, private val challengeId: Long): (SQLiteConnection) -> Int{
    override fun invoke(connection: SQLiteConnection): Int = connection.prepare("\n" +
            "        UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY \n" +
            "        SET taskId = ?, isJoined = 1, isComplete = 0,  totalDamage = 0, ranking = null, numberOfParticipants = null, bossImageUrl = ?, month = ?, year =?, isModified = 1 \n" +
            "        WHERE challengeId = ?\n" +
            "    ").use { statement ->
            statement.bindText(1, formatUuid(taskId))
            statement.bindText(2, bossImageUrl)
            // Month and year are stored exactly as given; nothing here checks their range.
            statement.bindLong(3, month.toLong())
            statement.bindLong(4, year.toLong())
            statement.bindLong(5, challengeId)
            statement.step()

        getTotalChangedRows(connection)
    }
}
