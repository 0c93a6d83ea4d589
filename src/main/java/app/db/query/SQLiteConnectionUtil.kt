package app.db.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Room's connection helpers under the name the statement bodies call them by. */
internal object SQLiteConnectionUtil {
    fun getTotalChangedRows(connection: SQLiteConnection): Int = androidx.room.util.getTotalChangedRows(connection)
}

/** Room's statement helpers under the name the statement bodies call them by. */
internal object SQLiteStatementUtil {
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
