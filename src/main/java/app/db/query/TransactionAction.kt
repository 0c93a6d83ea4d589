/*
 * Packs one of two update statements into a single Function1 that takes an SQLiteConnection and
 * returns the changed row count. The private constructor stores a kind, a number and two untyped
 * slots. Each public constructor fixes the kind and decides what goes into the slots, and invoke
 * casts the slots back to those types. Kind 0 writes a boss challenge's ranking and participant
 * count. Kind 1 resets a task's status, sequence and clear condition and marks the task modified.
 */
package app.db.query

import app.character.encodeClearCondition
import app.character.formatUuid
import app.model.TaskClearCondition
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import java.util.UUID

// kind selects the operation: 0 and 1 run an update statement, 2 hands a buffer to the channel copy routine.
internal class TransactionAction private constructor(
    val kind: Int,
    val number: Long,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds kind 1: number becomes the new sequence, first holds the clear condition and second
     * holds the task id.
     */
    constructor(
        number: Long,
        queryHolder: TaskQueryHolder,
        clearCondition: TaskClearCondition,
        id: UUID,
    ) : this(1, number, clearCondition, id)

    /**
     * Builds kind 0: the challenge id goes into number, and the nullable ranking and participant
     * count go into the two slots, so either one can be written as NULL.
     */
    constructor(
        ranking: Long?,
        numberOfParticipants: Long?,
        challengeId: Long,
    ) : this(0, challengeId, ranking, numberOfParticipants)

    override fun invoke(it: Any?): Any? = when (this.kind) {
        0 -> {
        // These casts hold because only the three-argument constructor creates kind 0. A slot of
        // another type would throw ClassCastException.
        val ranking = first as Long?
        val numberOfParticipants = second as Long?
        val _connection = it as SQLiteConnection
        val _result = run {
            // SQLite ignores the newlines and indentation kept in the statement text.
            val _stmt = _connection.prepare("\n        UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY\n        SET ranking = ? , numberOfParticipants = ?\n        WHERE challengeId = ?\n    ")
            try {
                var _argIndex = 1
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
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
        _result
        }
        1 -> {
        val clearCondition = first as TaskClearCondition
        val id = second as UUID
        val _connection = it as SQLiteConnection
        val _result = run {
            // Sets isModified to 1, the opposite of the sync-time updates, which clear it to 0.
            val _stmt = _connection.prepare("UPDATE TASKENTITY SET status = 0, sequence = ?, taskClearCondition = ?, isModified = 1  WHERE id = ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, number)
                _argIndex = 2
                // The clear condition is stored as the text produced by encodeClearCondition.
                _stmt.bindText(_argIndex, encodeClearCondition(clearCondition))
                _argIndex = 3
                _stmt.bindText(_argIndex, formatUuid(id))
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
        _result
        }
        else -> throw IllegalArgumentException("No statement of kind $kind")
    }
}
