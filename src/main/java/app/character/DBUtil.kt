package app.character

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import studio.melsaro.data.repository.local.AppDataBase_Impl

/** Room's DBUtil helpers that the open delegate calls, under the name it calls them by. */
object DBUtil {
    fun dropFtsSyncTriggers(connection: SQLiteConnection) = androidx.room.util.dropFtsSyncTriggers(connection)

    suspend fun <R> performSuspending(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}

/** RoomDatabase's tracker set-up is protected; the database hands it on for its open delegate. */
internal fun AppDataBase_Impl.internalInitInvalidationTracker(connection: SQLiteConnection) =
    initInvalidationTracker(connection)
