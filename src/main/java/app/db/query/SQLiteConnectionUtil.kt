package app.db.query

import androidx.sqlite.SQLiteConnection

/** Room's connection helpers under the name the statement bodies call them by. */
internal object SQLiteConnectionUtil {
    fun getTotalChangedRows(connection: SQLiteConnection): Int = androidx.room.util.getTotalChangedRows(connection)
}
