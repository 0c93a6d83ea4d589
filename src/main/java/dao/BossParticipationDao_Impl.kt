/*
 * Looks up the joined task of a boss challenge and clears the participation table.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import java.util.UUID

class BossParticipationDao_Impl(val __db: RoomDatabase) : BossParticipationDao {
    override val db: RoomDatabase
        get() = __db

    override suspend fun getCharacterId(challengeId: Long): UUID? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("\n        SELECT taskId FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY\n        WHERE challengeId = ? AND isJoined = 1\n    ").use { statement ->
                statement.bindLong(1, challengeId)
                // Only the first matching row is read. No row or a NULL taskId gives null, and
                // text that UUID.fromString cannot parse throws IllegalArgumentException.
                if (statement.step() && !statement.isNull(0)) UUID.fromString(statement.getText(0)) else null
            }
        }

    override suspend fun deleteAllParticipations() =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY").use { it.step() }
            Unit
        }
}
