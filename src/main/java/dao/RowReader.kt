package dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * The rows [sql] selects once [bind] has bound its arguments, each made by [read] from the statement at that row;
 * [read]'s argument gives a column's index by name, looked up once (a column the result lacks throws at the first row).
 */
internal fun <T> rows(
    connection: SQLiteConnection,
    sql: String,
    bind: (SQLiteStatement) -> Unit,
    read: SQLiteStatement.(column: (String) -> Int) -> T,
): List<T> =
    connection.prepare(sql).use { statement ->
        bind(statement)
        val indexes = HashMap<String, Int>()
        val column = { name: String -> indexes.getOrPut(name) { getColumnIndexOrThrow(statement, name) } }
        val result = ArrayList<T>()
        while (statement.step()) result.add(statement.read(column))
        result
    }

/** The value of a column that may hold NULL, read by [get] when it doesn't. */
internal inline fun <T> SQLiteStatement.orNull(index: Int, get: SQLiteStatement.(Int) -> T): T? =
    if (isNull(index)) null else get(index)
