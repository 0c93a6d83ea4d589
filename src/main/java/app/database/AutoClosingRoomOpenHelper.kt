package app.database

/**
 * The body that Room's auto-closing database (androidx.room.support.AutoClosingRoomOpenHelper) runs for execSQL on
 * the opened database; the served class keeps it private.
 */
object AutoClosingRoomOpenHelper {
    object AutoClosingSupportSQLiteDatabase {
        fun w(sql: String, db: SqliteDatabase) {
            db.execSQL(sql)
        }
    }
}
