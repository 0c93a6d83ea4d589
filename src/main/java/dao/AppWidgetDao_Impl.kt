/*
 * Deletes every row of acquired_challenge_entity with one statement step inside a write
 * transaction, and returns Unit rather than the step's result.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class AppWidgetDao_Impl(val __db: RoomDatabase) : AppWidgetDao {
    override val db: RoomDatabase
        get() = __db

    override suspend fun deleteAllAcquiredChallenges() =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM acquired_challenge_entity").use { it.step() }
            Unit
        }
}
