/*
 * Sets the stored total damage on the participation rows with the given challenge id and marks
 * them modified. It returns the number of changed rows, which getTotalChangedRows reports after
 * the single step.
 */
package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class DamageTotalUpdate(private val totalDamage: Long, private val challengeId: Long): (SQLiteConnection) -> Int{
    override fun invoke(connection: SQLiteConnection): Int = connection.prepare("\n" +
            "        UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY\n" +
            "        SET totalDamage = ?, isModified = 1\n" +
            "        WHERE challengeId = ?\n" +
            "    ").use { statement ->
        statement.bindLong(1, totalDamage)
        statement.bindLong(2, challengeId)
        statement.step()

        getTotalChangedRows(connection)
    }
}
