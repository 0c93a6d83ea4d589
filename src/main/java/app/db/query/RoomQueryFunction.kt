/*
 * Runs one of five prepared SQL statements on a SQLiteConnection, choosing the statement by
 * queryKind. The two fields characterId and count supply the bound parameters in every branch.
 * Kind 0 returns the newest owned badges and kind 1 returns completed tasks, both as lists. Kind 2
 * returns one SystemIdInfo or null, and kind 3 and any other value run an update on workspec and
 * return Unit. The secondary constructors fix the kind, except the three-argument form, which
 * takes it from the caller. Every branch closes its statement in a finally block, even when
 * binding or reading throws.
 */
package app.db.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.model.SystemIdInfo
import app.character.uuidFromString
import app.data.entity.OwnedBadgeEntity
import app.model.CompleteTaskInfo
import java.util.UUID

/**
 * The field names fit only some kinds: in kinds 2 and 3 characterId carries the work spec id and
 * count the generation, and in the fallback branch count is the stop reason.
 */
class RoomQueryFunction private constructor(
    val queryKind: Int,
    val characterId: String,
    val count: Int,
) : (SQLiteConnection) -> Any? {

    /**
     * Fixes the kind to 1, the completed-task query.
     */
    constructor(
        count: Int,
        taskDao: TaskEntityDao,
        characterId: String,
    ) : this(1, characterId, count)

    /**
     * Fixes the kind to 4, which falls through to the stop_reason update.
     */
    constructor(
        count: Int,
        characterId: String,
    ) : this(4, characterId, count)

    /**
     * The caller picks the kind; any value outside 0 to 3 runs the fallback update.
     */
    constructor(
        characterId: String,
        count: Int,
        queryKind: Int,
    ) : this(queryKind, characterId, count)

    /**
     * Fixes the kind to 0, the owned-badge query.
     */
    constructor(
        characterId: String,
        count: Int,
        badgeDao: OwnedBadgeEntityDao,
    ) : this(0, characterId, count)

    override fun invoke(_connection: SQLiteConnection): Any? = when (queryKind) {
        0 -> {
            // characterId filters the rows and count is the LIMIT, so a count of 3 yields at most
            // that character's three most recent badges.
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT * FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE characterId = ? ORDER BY createTime DESC limit ?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, characterId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, count.toLong())
                // SELECT * gives no fixed column order, so each index is looked up by name and the
                // lookup throws if the column is absent.
                val _columnIndexOfChallengeId: Int =
                    getColumnIndexOrThrow(_stmt, "challengeId")
                val _columnIndexOfCreateTime: Int =
                    getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfIsModified: Int =
                    getColumnIndexOrThrow(_stmt, "isModified")
                val _columnIndexOfLastSyncTime: Int =
                    getColumnIndexOrThrow(_stmt, "lastSyncTime")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfNameId: Int = getColumnIndexOrThrow(_stmt, "nameId")
                val _columnIndexOfCharacterId: Int =
                    getColumnIndexOrThrow(_stmt, "characterId")
                val _result: MutableList<OwnedBadgeEntity> = mutableListOf<OwnedBadgeEntity>()
                while (_stmt.step()) {
                    val _item: OwnedBadgeEntity
                    val _tmpChallengeId: Long
                    _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
                    val _tmpCreateTime: kotlin.time.Instant
                    val _tmp: Long
                    _tmp = _stmt.getLong(_columnIndexOfCreateTime)
                    // Timestamps are stored as epoch milliseconds, so 1500 maps to 1.5 seconds
                    // after the epoch.
                    _tmpCreateTime = kotlin.time.Instant.fromEpochMilliseconds(_tmp)
                    val _tmpIsModified: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsModified).toInt()
                    // Booleans are stored as integers: 0 reads as false and any other value as
                    // true.
                    _tmpIsModified = _tmp_1 != 0
                    val _tmpLastSyncTime: Long?
                    if (_stmt.isNull(_columnIndexOfLastSyncTime)) {
                        _tmpLastSyncTime = null
                    } else {
                        _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime)
                    }
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpNameId: Long
                    _tmpNameId = _stmt.getLong(_columnIndexOfNameId)
                    val _tmpCharacterId: String
                    _tmpCharacterId = _stmt.getText(_columnIndexOfCharacterId)
                    _item = OwnedBadgeEntity(
                        challengeId = _tmpChallengeId,
                        createTime = _tmpCreateTime,
                        isModified = _tmpIsModified,
                        lastSyncTime = _tmpLastSyncTime,
                        imageUrl = _tmpImageUrl,
                        nameId = _tmpNameId,
                        characterId = _tmpCharacterId,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        1 -> {
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT  id, title, icon, endTime, createTime FROM TASKENTITY WHERE status = ? AND characterId = ? ORDER BY endTime DESC LIMIT ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, 1)
                _argIndex = 2
                _stmt.bindText(_argIndex, characterId)
                _argIndex = 3
                _stmt.bindLong(_argIndex, count.toLong())
                val _result: MutableList<CompleteTaskInfo> = ArrayList()
                while (_stmt.step()) {
                    val _item: CompleteTaskInfo
                    val _tmpCompleteTaskId: UUID
                    val _tmpUuidString: String
                    _tmpUuidString = _stmt.getText(0)
                    // The id column holds text, and uuidFromString parses it into a UUID.
                    _tmpCompleteTaskId = uuidFromString(_tmpUuidString)
                    val _tmpCompleteTaskTitle: String
                    _tmpCompleteTaskTitle = _stmt.getText(1)
                    val _tmpCompleteTaskIcon: String?
                    if (_stmt.isNull(2)) {
                        _tmpCompleteTaskIcon = null
                    } else {
                        _tmpCompleteTaskIcon = _stmt.getText(2)
                    }
                    val _tmpCompleteTaskCompleteTime: kotlin.time.Instant?
                    val _tmpTimestamp: Long?
                    if (_stmt.isNull(3)) {
                        _tmpTimestamp = null
                    } else {
                        _tmpTimestamp = _stmt.getLong(3)
                    }
                    _tmpCompleteTaskCompleteTime =
                        if (_tmpTimestamp == null) null else kotlin.time.Instant.fromEpochMilliseconds(_tmpTimestamp)
                    val _tmpCompleteTaskCreateTime: kotlin.time.Instant
                    val _tmpTimestamp_1: Long
                    _tmpTimestamp_1 = _stmt.getLong(4)
                    _tmpCompleteTaskCreateTime = kotlin.time.Instant.fromEpochMilliseconds(_tmpTimestamp_1)
                    _item = CompleteTaskInfo(
                        id = _tmpCompleteTaskId,
                        title = _tmpCompleteTaskTitle,
                        endTime = _tmpCompleteTaskCompleteTime,
                        createTime = _tmpCompleteTaskCreateTime,
                        icon = _tmpCompleteTaskIcon,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        2 -> {
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, characterId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, count.toLong())
                val _columnIndexOfWorkSpecId: Int = getColumnIndexOrThrow(_stmt, "work_spec_id")
                val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
                val _columnIndexOfSystemId: Int = getColumnIndexOrThrow(_stmt, "system_id")
                val _result: SystemIdInfo?
                if (_stmt.step()) {
                    val _tmpWorkSpecId: String
                    _tmpWorkSpecId = _stmt.getText(_columnIndexOfWorkSpecId)
                    val _tmpGeneration: Int
                    // Generation and system id are stored as 64-bit values and narrowed to Int
                    // with toInt.
                    _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                    val _tmpSystemId: Int
                    _tmpSystemId = _stmt.getLong(_columnIndexOfSystemId).toInt()
                    _result = SystemIdInfo(
                        workSpecId = _tmpWorkSpecId,
                        generation = _tmpGeneration,
                        systemId = _tmpSystemId,
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        3 -> {
            val _stmt: SQLiteStatement =
                _connection.prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, characterId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, count.toLong())
                // A single step executes the update; its Boolean result is discarded and the
                // branch yields Unit.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }

        else -> {
            val _stmt: SQLiteStatement =
                _connection.prepare("UPDATE workspec SET stop_reason=? WHERE id=?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, count.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, characterId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }
}
