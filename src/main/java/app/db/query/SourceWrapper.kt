/*
 * Inserts a list of entities on the connection passed as the argument, using one of three insert
 * adapters on the queries holder chosen by kind. Kind 0 uses entityInsertAdapter. Kind 1 uses
 * idReturningInsertAdapter and returns what insertAndReturnIdsArrayBox yields. Any other kind uses
 * otherEntityInsertAdapter.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection

internal class SourceWrapper(
    val queries: QueryHolderSet,
    val items: List<*>,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (this.kind) {
        0 -> {
        val `_connection` = it as SQLiteConnection
        // The cast to List<Nothing> only satisfies the compiler. Generic element types are erased,
        // so nothing checks here that items match the adapter's entity type.
        queries.entityInsertAdapter.insert(_connection, items as List<Nothing>)
        }
        1 -> {
        val `_connection` = it as SQLiteConnection
        queries.idReturningInsertAdapter.insertAndReturnIdsArrayBox(_connection, items as List<Nothing>)
        }
        else -> {
        val `_connection` = it as SQLiteConnection
        queries.otherEntityInsertAdapter.insert(_connection, items as List<Nothing>)
        }
    }
}
