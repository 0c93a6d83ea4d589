/*
 * Runs one of eleven fixed SQL statements on a character's data, chosen by kind: backpack
 * consumable counts, a boss-challenge damage total, achievement and badge lookups, and two
 * workspec updates. Each branch binds entityId as an integer and characterId as text, with kind 0
 * also binding a fixed type of 0, though the placeholder order differs between branches. Each
 * branch prepares, steps and closes its statement within the call. The secondary constructors fix
 * kind at 0, 3 or 4, and any other kind comes only from the primary constructor; a kind outside 0
 * to 9 runs the last workspec update. Callers get Any? and must cast it to the type of their
 * branch.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.Difficulty
import app.model2.ChallengeWithAcquireTime
import kotlin.time.Instant

internal class MixedRecordStatement(
    private val characterId: String,
    private val kind: Int,
    private val entityId: Long,
) : (SQLiteConnection) -> Any? {

    /**
     * These overloads fix kind at 0, 3 and 4 and pass entityId and characterId through unchanged.
     */
    constructor(entityId: Long, backpackDao: BackpackDaoImpl, characterId: String) : this(characterId, 0, entityId) { Difficulty.Companion }
    constructor(characterId: String, entityId: Long) : this(characterId, 3, entityId)
    constructor(characterId: String, entityId: Long, achievementDao: AchievementDaoImpl) : this(characterId, 4, entityId)

    @Suppress("LocalVariableName")
    override fun invoke(connection: SQLiteConnection): Any? {
        // This is declared once and assigned exactly once in whichever branch runs, and that
        // branch closes it in its own finally block.
        val _stmt: SQLiteStatement
        when (kind) {
            0 -> {
                Difficulty.Companion
                _stmt = connection.prepare("SELECT consumableCount FROM BACKPACKENTITY WHERE id = ? AND type = ? AND characterId = ?")
                try {
                    // The type is always bound as 0, so kind 0 finds only rows of that type; a
                    // missing row and a NULL consumableCount both come back as null.
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_1 = 2
                    val _tmp = 0L
                    _stmt.bindLong(_argIndex_1, _tmp)
                    val _argIndex_2 = 3
                    _stmt.bindText(_argIndex_2, characterId)
                    val _result: Int?
                    if (_stmt.step()) {
                        val _tmp_1: Int?
                        if (_stmt.isNull(0)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(0).toInt()
                        }
                        _result = _tmp_1
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                // This is the same lookup as kind 0 without the type filter, so a row of any type
                // with this id matches.
                _stmt = connection.prepare("SELECT consumableCount FROM BACKPACKENTITY WHERE id = ? AND characterId = ?")
                try {
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_3 = 2
                    _stmt.bindText(_argIndex_3, characterId)
                    val _result_3: Int?
                    if (_stmt.step()) {
                        val _tmp_4: Int?
                        if (_stmt.isNull(0)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(0).toInt()
                        }
                        _result_3 = _tmp_4
                    } else {
                        _result_3 = null
                    }
                    return _result_3
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // Zeroes the count and sets isModified, then returns the number reported by
                // getTotalChangedRows after step(); 0 means no row matched this id and character.
                _stmt = connection.prepare("UPDATE BACKPACKENTITY SET consumableCount = 0, isModified = 1 WHERE id = ? AND characterId = ?")
                try {
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_5 = 2
                    _stmt.bindText(_argIndex_5, characterId)
                    _stmt.step()
                    val _result_5 = SQLiteConnectionUtil.getTotalChangedRows(connection)
                    return _result_5
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Rows without a matching task have a NULL t.status, and NULL != 2 is not true, so
                // the WHERE drops them despite the LEFT JOIN. SUM over no rows yields NULL, so the
                // result is then null rather than 0; two qualifying rows with damage 30 and 45
                // give 75.
                _stmt = connection.prepare("\n        SELECT SUM(b.damage) \n        FROM boss_challenge_damage_log_entity b\n         LEFT JOIN taskentity t ON t.id = taskId\n         WHERE b.characterId = ? AND b.challengeId = ? AND t.status != 2 AND b.checkInDate IS NOT NULL\n    ")
                try {
                    val _argIndex = 1
                    // Here characterId fills placeholder 1 and entityId fills the challengeId at
                    // 2, the reverse of the backpack branches.
                    _stmt.bindText(_argIndex, characterId)
                    val _argIndex_6 = 2
                    _stmt.bindLong(_argIndex_6, entityId)
                    val _result_6: Long?
                    if (_stmt.step()) {
                        val _tmp_8: Long?
                        if (_stmt.isNull(0)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getLong(0)
                        }
                        _result_6 = _tmp_8
                    } else {
                        _result_6 = null
                    }
                    return _result_6
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // characterId sits in the join condition, so an achievement with no acquired row
                // for this character still appears, with the b columns NULL. The WHERE then keeps
                // only rows whose acquireTime is NULL, so the result is non-null only when the
                // achievement exists and has no acquire time for this character.
                _stmt = connection.prepare("\n        SELECT \n        a.id, a.isHidden, a.imageName, b.acquireTime\n        FROM ACHIEVEMENT_ENTITY a\n        LEFT JOIN acquired_challenge_entity b on b.challengeId = a.id AND b.characterId = ?\n        WHERE a.id = ? AND b.acquireTime is NULL\n    ")
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, characterId)
                    val _argIndex_7 = 2
                    _stmt.bindLong(_argIndex_7, entityId)
                    val _result_7: ChallengeWithAcquireTime?
                    if (_stmt.step()) {
                        val _tmp_10: Long
                        _tmp_10 = _stmt.getLong(0)
                        val _tmp_11: Boolean
                        val _tmp_12: Int
                        // isHidden is stored as an integer, and any non-zero value reads as true.
                        _tmp_12 = _stmt.getLong(1).toInt()
                        _tmp_11 = _tmp_12 != 0
                        val _tmp_13: String
                        _tmp_13 = _stmt.getText(2)
                        val _tmp_14: Long?
                        if (_stmt.isNull(3)) {
                            _tmp_14 = null
                        } else {
                            _tmp_14 = _stmt.getLong(3)
                        }
                        val _tmp_15: Instant?
                        if (_tmp_14 == null) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = Instant.fromEpochMilliseconds(_tmp_14)
                        }
                        _result_7 = ChallengeWithAcquireTime(_tmp_10, _tmp_11, _tmp_13, _tmp_15)
                    } else {
                        _result_7 = null
                    }
                    return _result_7
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // EXISTS yields 0 or 1 in a single row, so the else branch returning false is only
                // a fallback for step() finding no row.
                _stmt = connection.prepare("SELECT EXISTS(SELECT 1 FROM acquired_challenge_entity WHERE challengeId = ? AND characterId = ? AND acquireTime IS NOT NULL)")
                try {
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_8 = 2
                    _stmt.bindText(_argIndex_8, characterId)
                    val _result_8: Boolean
                    if (_stmt.step()) {
                        val _tmp_18: Int
                        _tmp_18 = _stmt.getLong(0).toInt()
                        _result_8 = _tmp_18 != 0
                    } else {
                        _result_8 = false
                    }
                    return _result_8
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                // Returns nameId from the first badge row for this challenge and character, or
                // null when there is no such row or the column is NULL.
                _stmt = connection.prepare("SELECT nameId FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE challengeId = ? AND characterId = ?")
                try {
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_9 = 2
                    _stmt.bindText(_argIndex_9, characterId)
                    val _result_9: Long?
                    if (_stmt.step()) {
                        val _tmp_20: Long?
                        if (_stmt.isNull(0)) {
                            _tmp_20 = null
                        } else {
                            _tmp_20 = _stmt.getLong(0)
                        }
                        _result_9 = _tmp_20
                    } else {
                        _result_9 = null
                    }
                    return _result_9
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                // Uses the same key as kind 6 but reads imageUrl as text.
                _stmt = connection.prepare("SELECT imageUrl FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE challengeId = ? AND characterId = ?")
                try {
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_10 = 2
                    _stmt.bindText(_argIndex_10, characterId)
                    val _result_10: String?
                    if (_stmt.step()) {
                        val _tmp_22: String?
                        if (_stmt.isNull(0)) {
                            _tmp_22 = null
                        } else {
                            _tmp_22 = _stmt.getText(0)
                        }
                        _result_10 = _tmp_22
                    } else {
                        _result_10 = null
                    }
                    return _result_10
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                // True when at least one badge row exists for this challenge and character.
                _stmt = connection.prepare("SELECT EXISTS(SELECT 1 FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE challengeId = ? AND characterId = ?)")
                try {
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_11 = 2
                    _stmt.bindText(_argIndex_11, characterId)
                    val _result_11: Boolean
                    if (_stmt.step()) {
                        val _tmp_24: Int
                        _tmp_24 = _stmt.getLong(0).toInt()
                        _result_11 = _tmp_24 != 0
                    } else {
                        _result_11 = false
                    }
                    return _result_11
                } finally {
                    _stmt.close()
                }
            }
            9 -> {
                // entityId is bound as the schedule_requested_at value and characterId as the
                // workspec id text; the changed-row count is returned.
                _stmt = connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
                try {
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_12 = 2
                    _stmt.bindText(_argIndex_12, characterId)
                    _stmt.step()
                    val _result_12 = SQLiteConnectionUtil.getTotalChangedRows(connection)
                    return _result_12
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Runs for kind 10 and every unlisted kind: sets last_enqueue_time from entityId
                // on the workspec whose id is characterId, and returns Unit instead of a row
                // count.
                _stmt = connection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
                try {
                    val _argIndex = 1
                    _stmt.bindLong(_argIndex, entityId)
                    val _argIndex_13 = 2
                    _stmt.bindText(_argIndex_13, characterId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

        }
    }

}
