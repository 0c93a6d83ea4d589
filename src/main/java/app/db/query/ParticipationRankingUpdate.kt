package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * Kind 0 of TransactionAction.kt (the participation ranking update the participation DAO runs);
 * that file's kind 2 reaches Ktor's channel copy by obfuscated names, so it stays out of the
 * build and this body stands here.
 */
internal class TransactionAction private constructor(
    val kind: Int,
    val number: Long,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 0. challengeId is stored in number, which is bound to the WHERE clause.
     */
    constructor(
        ranking: Long?,
        numberOfParticipants: Long?,
        challengeId: Long,
    ) : this(0, challengeId, ranking, numberOfParticipants)

    override fun invoke(it: Any?): Any? = when (this.kind) {
        0 -> {
        val ranking = first as Long?
        val numberOfParticipants = second as Long?
        val _connection = it as SQLiteConnection
        val _result = run {
            val _stmt = _connection.prepare("\n        UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY\n        SET ranking = ? , numberOfParticipants = ?\n        WHERE challengeId = ?\n    ")
            try {
                var _argIndex = 1
                // A null ranking binds SQL NULL, so the column is cleared rather than left
                // unchanged.
                if (ranking == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, ranking)
                }
                _argIndex = 2
                if (numberOfParticipants == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, numberOfParticipants)
                }
                _argIndex = 3
                _stmt.bindLong(_argIndex, number)
                _stmt.step()
                // Gives the rows changed by this update, which is 0 when no row has this
                // challengeId.
                getTotalChangedRows(_connection)
            } finally {
                // The statement is closed even when binding or step throws.
                _stmt.close()
            }
        }
        _result
        }
        else -> throw IllegalArgumentException("No statement of kind $kind")
    }
}
