/*
 * Runs one of several write statements, chosen by mode, each keyed by an entity UUID and a long
 * argument. Modes 1 to 5 set lastSyncTime on a damage log, task log, reward log, task or
 * participation row, clear its modified flag and return the changed row count. Mode 0 undoes a
 * challenge join and also returns a count. Mode 6 deletes rows and any other mode sets a task's
 * sequence; both of these return Unit, so callers must know the mode to read the result.
 */
package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.character.formatUuid
import java.util.UUID

/**
 * The long argument has a different role in each group of modes. In modes 1 to 5 it is a sync
 * time, in modes 0 and 6 it is matched against challengeId, and in any other mode it is the new
 * sequence value.
 */
class SyncMarkUpdate(private val syncTime: Long, holder: Any?, private val entityId: UUID, private val mode: Int): (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any = connection.let {
        when(mode){
            0 -> {
                // The WHERE clause matches both challengeId and taskId, so a row joined under a
                // different task is left untouched and the returned count is 0.
                it.prepare("\n" +
                        "        UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY\n" +
                        "        SET isJoined = 0, taskId = NULL, isComplete = 0, totalDamage = 0, ranking = null, numberOfParticipants = null, isModified = 1\n" +
                        "        WHERE challengeId = ? AND taskId = ?\n" +
                        "    ").use { statement->
                    statement.bindLong(1, syncTime)
                    statement.bindText(2, formatUuid(entityId))

                    statement.step()
                    getTotalChangedRows(it)
                }
            }
            1 ->{

                // Modes 1 to 5 have the same shape and differ only in the table. An id that
                // matches no row changes nothing and returns 0.
                it.prepare("UPDATE BOSS_CHALLENGE_DAMAGE_LOG_ENTITY SET lastSyncTime = ?, isModified = 0 WHERE id = ?").use { statement->
                    statement.bindLong(1, syncTime)
                    statement.bindText(2, formatUuid(entityId))

                    statement.step()
                    getTotalChangedRows(it)
                }
            }

            2-> {
                it.prepare("UPDATE TASKLOGENTITY SET lastSyncTime = ?, isModified = 0 where id = ?").use { statement ->
                    statement.bindLong(1, syncTime)
                    statement.bindText(2, formatUuid(entityId))

                    statement.step()
                    getTotalChangedRows(it)
                }
            }
            3 ->{
                it.prepare("UPDATE REWARDLOGENTITY SET lastSyncTime = ?, isModified = 0 WHERE id = ?").use { statement ->
                    statement.bindLong(1, syncTime)
                    statement.bindText(2, formatUuid(entityId))

                    statement.step()
                    getTotalChangedRows(it)
                }
            }
            4 -> {
                it.prepare("UPDATE TaskEntity SET lastSyncTime = ?, isModified = 0 where id = ?").use { statement ->
                    statement.bindLong(1, syncTime)
                    statement.bindText(2, formatUuid(entityId))

                    statement.step()
                    getTotalChangedRows(it)
                }
            }
            5 -> {
                it.prepare("UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY SET lastSyncTime = ?, isModified = 0 WHERE id = ?").use { statement ->
                    statement.bindLong(1, syncTime)
                    statement.bindText(2, formatUuid(entityId))

                    statement.step()
                    getTotalChangedRows(it)
                }
            }
            6 -> {
                // Deletes every participation row of the challenge except the one with the given
                // id, so at most that one row remains.
                it.prepare("DELETE FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE challengeId = ? AND id != ?").use { statement ->
                    statement.bindLong(1, syncTime)
                    statement.bindText(2, formatUuid(entityId))

                    statement.step()
                }
                /**************************************************************
                 * Return type is Unit. It will not return Int like other modes
                 **************************************************************/
                Unit
            }
            else -> {
                // Unlike the sync modes, this one sets isModified to 1, so the reordered task is
                // marked as changed.
                it.prepare("UPDATE TASKENTITY SET sequence = ?, isModified = 1  WHERE id = ?").use { statement->
                    statement.bindLong(1, syncTime)
                    statement.bindText(2, formatUuid(entityId))

                    statement.step()
                }
                /**************************************************************
                 * Return type is Unit. It will not return Int like other modes
                 **************************************************************/
                Unit
            }
        }
    }
}
