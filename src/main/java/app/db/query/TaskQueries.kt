/*
 * Reads task data for one character through a raw SQLite connection, in one of two modes fixed by
 * the constructor used. Mode 0 turns each selected task row into a TaskIdAndFrequency by parsing
 * its id, repeat rule and status. Mode 1 turns full task log rows into TaskLogEntity objects,
 * converting the stored integers and text back into domain types. Both modes fill a list by
 * stepping the statement until no rows remain, and the caller gets a List of Any that must be cast
 * according to the mode.
 */
package app.db.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.character.findModeById
import app.character.findStatusById
import app.character.parseDate
import app.character.parseRepeatRule
import app.character.parseUuid
import app.character.readCounter
import app.data.entity.TaskLogEntity
import app.model.TaskIdAndFrequency
import kotlin.time.Instant

/**
 * Mode 0 lists the tasks of a character created up to the given time,
 * mode 1 lists the task logs of a character created since the given time.
 */
class TaskQueries private constructor(private val mode: Int, private val request: Instant, private val characterId: String): (SQLiteConnection) -> List<Any> {
    /**
     * Only the parameter order tells the two constructors apart: holder first selects the task
     * listing, and characterId first selects the log listing.
     */
    constructor(holder: TaskDaoImpl, request: Instant, characterId: String) : this(0, request, characterId)

    constructor(characterId: String, holder: TaskLogDaoImpl, request: Instant) : this(1, request, characterId)

    override fun invoke(connection: SQLiteConnection): List<Any> {
        when (mode) {
            0 -> {
                // The time bound is inclusive, so a task created exactly at the request time is
                // included.
                connection.prepare("SELECT id, taskFrequency, status FROM TASKENTITY WHERE createTime <= ? AND characterId = ?").use { statement->
                    statement.bindLong(1, request.c())
                    statement.bindText(2, characterId)

                    // When no task matches, an empty list is returned; use closes the statement
                    // before the return completes.
                    val resultBuffer = mutableListOf<TaskIdAndFrequency>()
                    while (statement.step()) {
                        resultBuffer += TaskIdAndFrequency(
                            id = statement.getText(0).let(::parseUuid),
                            taskFrequency = statement.getText(1).let(::parseRepeatRule),
                            status = statement.getLong(2).toInt().let(::findStatusById)
                        )
                    }


                    return resultBuffer
                }
            }
            else -> {
                // Returns only rows of type 5 or 1 with at least one check-in, created at or after
                // the request time. The time is converted with readCounter, the same function
                // LogBatchUpdate uses.
                connection.prepare("SELECT * FROM TASKLOGENTITY WHERE characterId = ? AND createTime >= ? AND (logType = 5 OR logType = 1) AND checkInCount >= 1").use {
                    it.bindText(1, characterId)
                    it.bindLong(2, request.readCounter())
                    // Column positions are looked up by name once, before stepping. The mapping
                    // therefore does not depend on column order in SELECT *, and a missing column
                    // throws before any row is read.
                    getColumnIndexOrThrow(it, "id").let { postion1 ->
                        getColumnIndexOrThrow(it, "taskId").let { postion2 ->
                            getColumnIndexOrThrow(it, "logType").let { postion3 ->
                                getColumnIndexOrThrow(it, "createTime").let { postion4 ->
                                    getColumnIndexOrThrow(it, "isVerified").let { postion5 ->
                                        getColumnIndexOrThrow(it, "checkInDate").let { postion6 ->
                                            getColumnIndexOrThrow(it, "checkInCount").let { postion7 ->
                                                getColumnIndexOrThrow(it, "lastSyncTime").let { postion8 ->
                                                    getColumnIndexOrThrow(it, "isModified").let { postion9 ->
                                                        getColumnIndexOrThrow(it, "characterId").let { postion10 ->
                                                            val resultBuffer: MutableList<TaskLogEntity> = mutableListOf()
                                                            // Each row becomes a TaskLogEntity. Integer flags
                                                            // become true when nonzero, createTime is read as
                                                            // epoch milliseconds, and checkInDate and
                                                            // lastSyncTime stay null when their column is NULL.
                                                            while(it.step()){
                                                                resultBuffer += TaskLogEntity(
                                                                    id = parseUuid(it.getText(postion1)),
                                                                    taskId = parseUuid(it.getText(postion2)),
                                                                    logType = findModeById(it.getLong(postion3).toInt()),
                                                                    createTime = Instant.fromEpochMilliseconds(it.getLong(postion4)),
                                                                    isVerified = it.getLong(postion5).toInt().let { it != 0 },
                                                                    checkInDate = (if(it.isNull(postion6)) null else it.getText(postion6))?.let(::parseDate),
                                                                    checkInCount= it.getLong(postion7).toInt(),
                                                                    lastSyncTime = if(it.isNull(postion8)) null else it.getLong(postion8),
                                                                    isModified = it.getLong(postion9).toInt().let { it != 0 },
                                                                    characterId = it.getText(postion10),
                                                                )
                                                            }

                                                            // Returning from inside use still closes the
                                                            // statement.
                                                            return resultBuffer


                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
