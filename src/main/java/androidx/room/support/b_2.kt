/*
 * Implements a one-argument function object whose two fixed fields, a selector and a Long value,
 * decide what each call to invoke does with its single argument. Most selectors treat the argument
 * as an SQLite connection: they prepare one statement, bind the Long value as a parameter, map the
 * resulting rows into an entity, a list, a scalar or a changed-row count, and close the statement
 * in a finally block. The other selectors treat the argument as a drawing scope, a draw-cache
 * builder, a semantics receiver, a pending query, an already-prepared statement or a database
 * handle, and use the Long value as a drawing, semantics or call argument. The private mappers a,
 * c, d and f are reached only through selectors 16, 20, 21 and 22. No state changes between calls,
 * so one instance can be invoked any number of times with the same result for the same database
 * contents.
 */
package androidx.room.support

import android.graphics.DashPathEffect
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import callback.PendingQuery
import converter.toShopItemType
import converter.toTaskType
import converter.uuidFromString
import drawcache.DrawCacheBuilder
import drawing.CircleDraw
import drawing.DrawHelpers
import drawscope.ColorPickerContent
import drawscope.DrawArea
import app.data.entity.TorriViaEntity
import app.data.entity.TorriViaParticipationEntity
import app.data.entity.TorriViaRankingEntity
import app.data.entity.TorriViaRankingRemoteKeysEntity
import app.data.entity.LocalizedTextEntity
import app.data.entity.PresetTaskEntity
import app.data.entity.ShopItemEntity
import graphics.BitmapRequest
import graphics.BlendColorFilter
import io.ktor.network.tls.cipher.GCMCipher
import java.util.UUID
import model.Rarity
import model.ShopItemType
import app.model.TaskType
import app.model.YearAndMonth
import packet.PacketSink
import selection.HandleAnchor
import selection.HandleInfo
import selection.SelectionSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import shapes.ShapeUtils
import sqlite.SQLiteConnection
import sqlite.SQLiteStatement
import app.database.SqliteDatabase
import textinput.HandleType
import app.misc.BackoffPolicy
import app.misc.Constraints
import work.Data
import app.misc.NetworkType
import app.misc.OutOfQuotaPolicy
import work.WorkInfo
import workconverter.WorkTypeConverters
import workdata.DataConverter
import workmodel.WorkSpec
import workutils.NetworkRequestCompat

/**
 * Selector a picks the branch taken in invoke; any value from 0 to 28 has its own branch, and
 * every other value, negatives included, falls into the workspec query at the end. Value b is the
 * one input every branch uses: a bound SQL parameter in the database branches, and a call argument
 * in the drawing, semantics and pass-through branches. Both fields are JvmField vals, so they are
 * exposed as plain fields and never change after construction.
 */
class b_2(@JvmField val a: Int, @JvmField val b: Long) : (Any?) -> Any? {

    /**
     * Accepts a leading receiver argument and discards it, so an instance built this way behaves
     * exactly like one built with only a and b.
     */
    constructor(receiver: Any?, a: Int, b: Long) : this(a, b)

    /**
     * Reads the first page of ranking rows for the challenge whose id is b and maps each row into
     * a TorriViaRankingEntity, keeping the ORDER BY ranking order. It returns an empty list rather
     * than null when nothing matches. It is reached only through selector 16.
     */
    private fun a(o: Any?): List<TorriViaRankingEntity> {
        val _connection = o as SQLiteConnection
        // The page size and offset are bound below as the constants 10 and 0, so at most ten rows
        // come back, lowest ranking value first. For example, if ranks 1 to 25 exist for the
        // challenge, only ranks 1 to 10 are returned.
        val _sql: String = "SELECT * FROM boss_challenge_ranking_entity WHERE challengeId = ? ORDER BY ranking ASC LIMIT ? OFFSET ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // SQLite parameters are numbered from 1 in the order the question marks appear: 1 is
            // challengeId, 2 is LIMIT and 3 is OFFSET.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, b)
            _argIndex = 2
            _stmt.bindLong(_argIndex, 10)
            _argIndex = 3
            _stmt.bindLong(_argIndex, 0)
            // Column positions are resolved once from the statement's result columns, before the
            // first step, and reused for every row. getColumnIndexOrThrow fails immediately if the
            // table lacks a named column, so a schema mismatch surfaces before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfNickName: Int = getColumnIndexOrThrow(_stmt, "nickName")
            val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
            val _columnIndexOfRanking: Int = getColumnIndexOrThrow(_stmt, "ranking")
            val _columnIndexOfTotalDamage: Int = getColumnIndexOrThrow(_stmt, "totalDamage")
            val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
            val _columnIndexOfEquippedModel: Int = getColumnIndexOrThrow(_stmt, "equippedModel")
            val _columnIndexOfEquippedHeadwear: Int = getColumnIndexOrThrow(_stmt, "equippedHeadwear")
            val _columnIndexOfEquippedUpperwear: Int = getColumnIndexOrThrow(_stmt,
                "equippedUpperwear")
            val _columnIndexOfEquippedLowerwear: Int = getColumnIndexOrThrow(_stmt,
                "equippedLowerwear")
            val _columnIndexOfEquippedLeftweapon: Int = getColumnIndexOrThrow(_stmt,
                "equippedLeftweapon")
            val _columnIndexOfEquippedRightweapon: Int = getColumnIndexOrThrow(_stmt,
                "equippedRightweapon")
            val _columnIndexOfEquippedBackjewelry: Int = getColumnIndexOrThrow(_stmt,
                "equippedBackjewelry")
            val _columnIndexOfIsNickNameValid: Int = getColumnIndexOrThrow(_stmt, "isNickNameValid")
            val _columnIndexOfUserNickName: Int = getColumnIndexOrThrow(_stmt, "userNickName")
            val _columnIndexOfEyeId: Int = getColumnIndexOrThrow(_stmt, "eyeId")
            val _columnIndexOfHairId: Int = getColumnIndexOrThrow(_stmt, "hairId")
            val _columnIndexOfBodyId: Int = getColumnIndexOrThrow(_stmt, "bodyId")
            val _result: MutableList<TorriViaRankingEntity> = mutableListOf()
            // Each successful step exposes the next row. The loop ends when step returns false,
            // which happens at once for an empty result.
            while (_stmt.step()) {
                val _item: TorriViaRankingEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpUserId: Long
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                val _tmpNickName: String
                // nickName is read with getText and no null check, so this column is treated as
                // always holding text. The same holds for userNickName below.
                _tmpNickName = _stmt.getText(_columnIndexOfNickName)
                val _tmpChallengeId: Long
                _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
                val _tmpRanking: Long
                _tmpRanking = _stmt.getLong(_columnIndexOfRanking)
                val _tmpTotalDamage: Long
                _tmpTotalDamage = _stmt.getLong(_columnIndexOfTotalDamage)
                val _tmpGender: Int
                // Gender is stored as an integer and narrowed to Int with toInt, which keeps only
                // the low 32 bits of the stored Long.
                _tmpGender = _stmt.getLong(_columnIndexOfGender).toInt()
                // The equipped-item columns and the eye, hair and body ids are nullable. Each one
                // is checked with isNull first, so a SQL NULL becomes a Kotlin null instead of a
                // default value.
                val _tmpEquippedModel: String?
                if (_stmt.isNull(_columnIndexOfEquippedModel)) {
                    _tmpEquippedModel = null
                } else {
                    _tmpEquippedModel = _stmt.getText(_columnIndexOfEquippedModel)
                }
                val _tmpEquippedHeadwear: String?
                if (_stmt.isNull(_columnIndexOfEquippedHeadwear)) {
                    _tmpEquippedHeadwear = null
                } else {
                    _tmpEquippedHeadwear = _stmt.getText(_columnIndexOfEquippedHeadwear)
                }
                val _tmpEquippedUpperwear: String?
                if (_stmt.isNull(_columnIndexOfEquippedUpperwear)) {
                    _tmpEquippedUpperwear = null
                } else {
                    _tmpEquippedUpperwear = _stmt.getText(_columnIndexOfEquippedUpperwear)
                }
                val _tmpEquippedLowerwear: String?
                if (_stmt.isNull(_columnIndexOfEquippedLowerwear)) {
                    _tmpEquippedLowerwear = null
                } else {
                    _tmpEquippedLowerwear = _stmt.getText(_columnIndexOfEquippedLowerwear)
                }
                val _tmpEquippedLeftweapon: String?
                if (_stmt.isNull(_columnIndexOfEquippedLeftweapon)) {
                    _tmpEquippedLeftweapon = null
                } else {
                    _tmpEquippedLeftweapon = _stmt.getText(_columnIndexOfEquippedLeftweapon)
                }
                val _tmpEquippedRightweapon: String?
                if (_stmt.isNull(_columnIndexOfEquippedRightweapon)) {
                    _tmpEquippedRightweapon = null
                } else {
                    _tmpEquippedRightweapon = _stmt.getText(_columnIndexOfEquippedRightweapon)
                }
                val _tmpEquippedBackjewelry: String?
                if (_stmt.isNull(_columnIndexOfEquippedBackjewelry)) {
                    _tmpEquippedBackjewelry = null
                } else {
                    _tmpEquippedBackjewelry = _stmt.getText(_columnIndexOfEquippedBackjewelry)
                }
                val _tmpIsNickNameValid: Boolean
                val _tmp: Int
                // The flag is stored as an integer and any nonzero value means true. For example,
                // 1 or 2 both give true, and only 0 gives false.
                _tmp = _stmt.getLong(_columnIndexOfIsNickNameValid).toInt()
                _tmpIsNickNameValid = _tmp != 0
                val _tmpUserNickName: String
                _tmpUserNickName = _stmt.getText(_columnIndexOfUserNickName)
                val _tmpEyeId: Long?
                if (_stmt.isNull(_columnIndexOfEyeId)) {
                    _tmpEyeId = null
                } else {
                    _tmpEyeId = _stmt.getLong(_columnIndexOfEyeId)
                }
                val _tmpHairId: Long?
                if (_stmt.isNull(_columnIndexOfHairId)) {
                    _tmpHairId = null
                } else {
                    _tmpHairId = _stmt.getLong(_columnIndexOfHairId)
                }
                val _tmpBodyId: Long?
                if (_stmt.isNull(_columnIndexOfBodyId)) {
                    _tmpBodyId = null
                } else {
                    _tmpBodyId = _stmt.getLong(_columnIndexOfBodyId)
                }
                // Arguments are positional and must follow the entity constructor's parameter
                // order exactly. Swapping two values of the same type, such as the Long ids, would
                // still compile but would store them in the wrong fields.
                _item =
                    TorriViaRankingEntity(_tmpId,_tmpUserId,_tmpNickName,_tmpChallengeId,_tmpRanking,_tmpTotalDamage,_tmpGender,_tmpEquippedModel,_tmpEquippedHeadwear,_tmpEquippedUpperwear,_tmpEquippedLowerwear,_tmpEquippedLeftweapon,_tmpEquippedRightweapon,_tmpEquippedBackjewelry,_tmpIsNickNameValid,_tmpUserNickName,_tmpEyeId,_tmpHairId,_tmpBodyId)
                _result.add(_item)
            }
            // The list is returned from inside try, and the finally block still closes the
            // statement afterwards.
            return _result
        } finally {
            // Closing in finally releases the prepared statement even when a column lookup or a
            // row conversion throws.
            _stmt.close()
        }
    }

    /**
     * Looks up one localized-text row by id b and returns it, or null when no row has that id. It
     * is reached only through selector 20.
     */
    private fun c(o: Any?): LocalizedTextEntity? {
        val _connection = o as SQLiteConnection
        val _sql: String = "SELECT * FROM LOCALIZED_TEXT_ENTITY WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, b)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfZh: Int = getColumnIndexOrThrow(_stmt, "zh")
            val _columnIndexOfJa: Int = getColumnIndexOrThrow(_stmt, "ja")
            val _columnIndexOfEn: Int = getColumnIndexOrThrow(_stmt, "en")
            val _columnIndexOfZhRHK: Int = getColumnIndexOrThrow(_stmt, "zh_rHK")
            val _columnIndexOfZhRTW: Int = getColumnIndexOrThrow(_stmt, "zh_rTW")
            val _columnIndexOfKo: Int = getColumnIndexOrThrow(_stmt, "ko")
            // Only the first step is taken because id is used as a unique key here. If more rows
            // matched, they would be ignored.
            val _result: LocalizedTextEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpZh: String
                // All six language columns are read with getText and no null check, so every
                // language column is treated as always filled. They are passed to the constructor
                // in the order zh, ja, en, zh_rHK, zh_rTW, ko.
                _tmpZh = _stmt.getText(_columnIndexOfZh)
                val _tmpJa: String
                _tmpJa = _stmt.getText(_columnIndexOfJa)
                val _tmpEn: String
                _tmpEn = _stmt.getText(_columnIndexOfEn)
                val _tmpZhRHK: String
                _tmpZhRHK = _stmt.getText(_columnIndexOfZhRHK)
                val _tmpZhRTW: String
                _tmpZhRTW = _stmt.getText(_columnIndexOfZhRTW)
                val _tmpKo: String
                _tmpKo = _stmt.getText(_columnIndexOfKo)
                _result =
                    LocalizedTextEntity(_tmpId,_tmpZh,_tmpJa,_tmpEn,_tmpZhRHK,_tmpZhRTW,_tmpKo)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Looks up one preset-task row by id b and returns it, or null when absent. It is reached only
     * through selector 21.
     */
    private fun d(o: Any?): PresetTaskEntity? {
        val _connection = o as SQLiteConnection
        val _sql: String = "SELECT * FROM PRESET_TASK_ENTITY WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, b)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitleId: Int = getColumnIndexOrThrow(_stmt, "titleId")
            val _columnIndexOfSubTitleId: Int = getColumnIndexOrThrow(_stmt, "subTitleId")
            val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "iconName")
            val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
            val _columnIndexOfTotalCheckInCount: Int = getColumnIndexOrThrow(_stmt,
                "totalCheckInCount")
            val _result: PresetTaskEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpTitleId: Long
                _tmpTitleId = _stmt.getLong(_columnIndexOfTitleId)
                val _tmpSubTitleId: Long
                _tmpSubTitleId = _stmt.getLong(_columnIndexOfSubTitleId)
                val _tmpIconName: String
                _tmpIconName = _stmt.getText(_columnIndexOfIconName)
                val _tmpTaskType: TaskType
                val _tmp: Int
                // The task type is stored as an integer and converted by toTaskType. Unlike the
                // converters in f, its result is used with no null check.
                _tmp = _stmt.getLong(_columnIndexOfTaskType).toInt()
                _tmpTaskType = toTaskType(_tmp)
                val _tmpTotalCheckInCount: Int
                // The check-in count is narrowed from the stored Long to Int with toInt.
                _tmpTotalCheckInCount = _stmt.getLong(_columnIndexOfTotalCheckInCount).toInt()
                _result =
                    PresetTaskEntity(_tmpId,_tmpTitleId,_tmpSubTitleId,_tmpIconName,_tmpTaskType,_tmpTotalCheckInCount)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Looks up one shop item by id b and returns it, or null when no row matches. Stored integer
     * codes for rarity and item type are converted back into their enum-like types.
     */
    private fun f(o: Any?): ShopItemEntity? {
        val _connection = o as SQLiteConnection
        val _sql: String = "SELECT * FROM SHOPITEMENTITY WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, b)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfAgilityBuff: Int = getColumnIndexOrThrow(_stmt, "agilityBuff")
            val _columnIndexOfImageName: Int = getColumnIndexOrThrow(_stmt, "imageName")
            val _columnIndexOfIntelligenceBuff: Int = getColumnIndexOrThrow(_stmt,
                "intelligenceBuff")
            val _columnIndexOfRarity: Int = getColumnIndexOrThrow(_stmt, "rarity")
            val _columnIndexOfStrengthBuff: Int = getColumnIndexOrThrow(_stmt, "strengthBuff")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _result: ShopItemEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpAgilityBuff: Int
                _tmpAgilityBuff = _stmt.getLong(_columnIndexOfAgilityBuff).toInt()
                val _tmpImageName: String
                _tmpImageName = _stmt.getText(_columnIndexOfImageName)
                val _tmpIntelligenceBuff: Int
                _tmpIntelligenceBuff = _stmt.getLong(_columnIndexOfIntelligenceBuff).toInt()
                val _tmpRarity: Rarity
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfRarity).toInt()
                // Rarity.fromValue yields null for a code it does not recognize. That case is
                // turned into an IllegalStateException here, so an unknown rarity code aborts the
                // read instead of producing an entity. The finally block still closes the
                // statement.
                _tmpRarity = Rarity.fromValue(_tmp) ?: throw
                        IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.Rarity', but it was NULL.")
                val _tmpStrengthBuff: Int
                _tmpStrengthBuff = _stmt.getLong(_columnIndexOfStrengthBuff).toInt()
                val _tmpType: ShopItemType
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfType).toInt()
                // The type code goes through the same guard: an unrecognized value from
                // toShopItemType throws IllegalStateException rather than returning a partly
                // filled item.
                _tmpType = toShopItemType(_tmp_1) ?: throw
                        IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.ShopItemType', but it was NULL.")
                _result =
                    ShopItemEntity(_tmpId,_tmpAgilityBuff,_tmpImageName,_tmpIntelligenceBuff,_tmpRarity,_tmpStrengthBuff,_tmpType)
            } else {
                // A missing id yields null, which is different from the exceptions above; those
                // fire only when a row exists but holds an unknown code.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Casts p1 to whatever the chosen branch expects, so passing the wrong kind of object, or
     * null, fails with a cast exception before any work is done. Branches that end in return send
     * their value straight back from invoke; the others evaluate to Unit or to the last expression
     * of their block.
     */
    override fun invoke(p1: Any?): Any? {
        return when(a) {
            // Selectors 0 and 1 pass b and the argument, cast to SqliteDatabase, on to the static
            // helpers d and n and return whatever those helpers produce.
            0 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(b, p1 as SqliteDatabase)
            1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.n(b, p1 as SqliteDatabase)
            2 -> {
                val scope = p1 as DrawArea
                // Both halves of the corner radius come from the same toPx(3f) call, so the
                // rounded corners are symmetric in x and y.
                val _rightDashCornerRadius: Float = scope.toPx(3f)
                val _rightDashCornerRadius_1: Float = scope.toPx(3f)
                // The stroke uses the Android DashPathEffect with 10 units drawn, 7 units skipped,
                // and a phase of 10 into that pattern. The stroke width comes from toPx(1.5f).
                val _exhaustive: ColorPickerContent = ColorPickerContent(scope.toPx(1.5f),
                    0.0f,0,0,BitmapRequest(DashPathEffect(floatArrayOf(10.0f,
                        7.0f),10.0f)),14)
                // Corner radius packs x into the high and y into the low 32 bits.
                DrawHelpers.drawRoundRect(scope,b,0L,0L,((_rightDashCornerRadius.toRawBits().toLong() shl 32) or
                        (_rightDashCornerRadius_1.toRawBits().toLong() and 0xffffffffL)),_exhaustive,230)
                // The drawing branch yields Unit, so callers get no value from selector 2.
                Unit
            }
            3 -> {
                // Runs the pending query's block with b and hands the outcome to the pending
                // continuation.
                val _sc: PendingQuery = p1 as PendingQuery
                val _query = _sc.block
                // When block is null nothing happens, and the continuation, if any, is never
                // resumed by this call.
                if(_query != null) {
                    val _cont = _sc.continuation
                    // Because of the safe call, the runCatching argument is evaluated only when a
                    // continuation exists, so the block runs only when both block and continuation
                    // are non-null. runCatching turns an exception thrown by the block into a
                    // failed Result, so the error reaches the continuation's resumer instead of
                    // escaping from invoke.
                    _cont?.resumeWith(runCatching { _query.invoke(b) })
                }
                Unit
            }
            4 -> {
                // The SELECT names exactly two columns, year first and then month, so the mapping
                // below reads them by position 0 and 1 instead of by name.
                val _cursorStatement: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT year, month as monthNumber FROM BOSS_CHALLENGE_ENTITY WHERE id = ?")
                try {
                    _cursorStatement.bindLong(1, b)
                    // Returns YearAndMonth for the challenge with id b, or null when no such row
                    // exists. Both stored values are narrowed to Int with toInt.
                    return if(_cursorStatement.step()) {
                        YearAndMonth(_cursorStatement.getLong(0).toInt(),
                            _cursorStatement.getLong(1).toInt())
                    } else null
                } finally {
                    _cursorStatement.close()
                }
            }
            5 -> {
                // EXISTS always produces exactly one row holding 0 or 1, so the answer is a plain
                // Boolean and never null.
                val _cursorStatement: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT EXISTS(SELECT 1 FROM BOSS_CHALLENGE_ENTITY WHERE id = ?)")
                try {
                    _cursorStatement.bindLong(1, b)
                    // The step() check is evaluated first. If it ever returned false, the result
                    // would be false without reading column 0.
                    return _cursorStatement.step() && _cursorStatement.getLong(0).toInt() != 0
                } finally {
                    _cursorStatement.close()
                }
            }
            6 -> {
                // Loads the full challenge row for id b as a TorriViaEntity, or null when absent.
                val _cursorStatement: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM BOSS_CHALLENGE_ENTITY WHERE id = ?")
                try {
                    val _argIndexOfId: Int
                    _argIndexOfId = 1
                    _cursorStatement.bindLong(_argIndexOfId, b)
                    // Every column position is looked up by name before stepping, so a column
                    // missing from the table throws here, even when no row would match.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursorStatement,
                        "id")
                    val _columnIndexOfBossHealth: Int =
                        getColumnIndexOrThrow(_cursorStatement,"bossHealth")
                    val _columnIndexOfBackgroundColor: Int =
                        getColumnIndexOrThrow(_cursorStatement,"backgroundColor")
                    val _columnIndexOfExp: Int = getColumnIndexOrThrow(_cursorStatement,
                        "exp")
                    val _columnIndexOfGem: Int = getColumnIndexOrThrow(_cursorStatement,
                        "gem")
                    val _columnIndexOfYear: Int = getColumnIndexOrThrow(_cursorStatement,
                        "year")
                    val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_cursorStatement,
                        "month")
                    val _columnIndexOfBossImageUrl: Int =
                        getColumnIndexOrThrow(_cursorStatement,"bossImageUrl")
                    val _columnIndexOfBadgeImageUrl: Int =
                        getColumnIndexOrThrow(_cursorStatement,"badgeImageUrl")
                    val _columnIndexOfBackgroundImageUrl: Int =
                        getColumnIndexOrThrow(_cursorStatement,"backgroundImageUrl")
                    val _columnIndexOfPresetStrId: Int =
                        getColumnIndexOrThrow(_cursorStatement,"presetStrId")
                    val _columnIndexOfPresetIntId: Int =
                        getColumnIndexOrThrow(_cursorStatement,"presetIntId")
                    val _columnIndexOfPresetAgiId: Int =
                        getColumnIndexOrThrow(_cursorStatement,"presetAgiId")
                    val _columnIndexOfNameId: Int = getColumnIndexOrThrow(_cursorStatement,
                        "nameId")
                    val _columnIndexOfBadgeNameId: Int =
                        getColumnIndexOrThrow(_cursorStatement,"badgeNameId")
                    return if(_cursorStatement.step()) {
                        // All fields are read without isNull checks: text columns through getText
                        // and numbers through getLong. Exp, gem, year and month are narrowed to
                        // Int. Constructor arguments are positional, in the order id, boss health,
                        // background color, exp, gem, year, month, the three image URLs, the three
                        // preset ids, the name id and the badge name id.
                        TorriViaEntity(_cursorStatement.getLong(_columnIndexOfId),_cursorStatement.getLong(_columnIndexOfBossHealth),_cursorStatement.getText(_columnIndexOfBackgroundColor),_cursorStatement.getLong(_columnIndexOfExp).toInt(),_cursorStatement.getLong(_columnIndexOfGem).toInt(),_cursorStatement.getLong(_columnIndexOfYear).toInt(),_cursorStatement.getLong(_columnIndexOfMonth).toInt(),_cursorStatement.getText(_columnIndexOfBossImageUrl),_cursorStatement.getText(_columnIndexOfBadgeImageUrl),_cursorStatement.getText(_columnIndexOfBackgroundImageUrl),_cursorStatement.getLong(_columnIndexOfPresetStrId),_cursorStatement.getLong(_columnIndexOfPresetIntId),_cursorStatement.getLong(_columnIndexOfPresetAgiId),_cursorStatement.getLong(_columnIndexOfNameId),_cursorStatement.getLong(_columnIndexOfBadgeNameId))
                    } else null
                } finally {
                    _cursorStatement.close()
                }
            }
            7 -> {
                // Runs the same query and the same column mapping as selector 6, giving a
                // TorriViaEntity or null for id b.
                val _cursorStatement: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM BOSS_CHALLENGE_ENTITY WHERE id = ?")
                try {
                    val _argIndexOfId: Int
                    _argIndexOfId = 1
                    _cursorStatement.bindLong(_argIndexOfId, b)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursorStatement,
                        "id")
                    val _columnIndexOfBossHealth: Int =
                        getColumnIndexOrThrow(_cursorStatement,"bossHealth")
                    val _columnIndexOfBackgroundColor: Int =
                        getColumnIndexOrThrow(_cursorStatement,"backgroundColor")
                    val _columnIndexOfExp: Int = getColumnIndexOrThrow(_cursorStatement,
                        "exp")
                    val _columnIndexOfGem: Int = getColumnIndexOrThrow(_cursorStatement,
                        "gem")
                    val _columnIndexOfYear: Int = getColumnIndexOrThrow(_cursorStatement,
                        "year")
                    val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_cursorStatement,
                        "month")
                    val _columnIndexOfBossImageUrl: Int =
                        getColumnIndexOrThrow(_cursorStatement,"bossImageUrl")
                    val _columnIndexOfBadgeImageUrl: Int =
                        getColumnIndexOrThrow(_cursorStatement,"badgeImageUrl")
                    val _columnIndexOfBackgroundImageUrl: Int =
                        getColumnIndexOrThrow(_cursorStatement,"backgroundImageUrl")
                    val _columnIndexOfPresetStrId: Int =
                        getColumnIndexOrThrow(_cursorStatement,"presetStrId")
                    val _columnIndexOfPresetIntId: Int =
                        getColumnIndexOrThrow(_cursorStatement,"presetIntId")
                    val _columnIndexOfPresetAgiId: Int =
                        getColumnIndexOrThrow(_cursorStatement,"presetAgiId")
                    val _columnIndexOfNameId: Int = getColumnIndexOrThrow(_cursorStatement,
                        "nameId")
                    val _columnIndexOfBadgeNameId: Int =
                        getColumnIndexOrThrow(_cursorStatement,"badgeNameId")
                    return if(_cursorStatement.step()) {
                        TorriViaEntity(_cursorStatement.getLong(_columnIndexOfId),_cursorStatement.getLong(_columnIndexOfBossHealth),_cursorStatement.getText(_columnIndexOfBackgroundColor),_cursorStatement.getLong(_columnIndexOfExp).toInt(),_cursorStatement.getLong(_columnIndexOfGem).toInt(),_cursorStatement.getLong(_columnIndexOfYear).toInt(),_cursorStatement.getLong(_columnIndexOfMonth).toInt(),_cursorStatement.getText(_columnIndexOfBossImageUrl),_cursorStatement.getText(_columnIndexOfBadgeImageUrl),_cursorStatement.getText(_columnIndexOfBackgroundImageUrl),_cursorStatement.getLong(_columnIndexOfPresetStrId),_cursorStatement.getLong(_columnIndexOfPresetIntId),_cursorStatement.getLong(_columnIndexOfPresetAgiId),_cursorStatement.getLong(_columnIndexOfNameId),_cursorStatement.getLong(_columnIndexOfBadgeNameId))
                    } else null
                } finally {
                    _cursorStatement.close()
                }
            }
            8 -> {
                // Returns the challenge's nameId, or null. A null result can mean either that no
                // row has id b or that the column is NULL, and the caller cannot tell which.
                val _sql: String = "SELECT nameId FROM BOSS_CHALLENGE_ENTITY WHERE id = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, b)
                    return if(_stmt.step()) {
                        if (_stmt.isNull(0)) null else _stmt.getLong(0)
                    } else null
                } finally {
                    _stmt.close()
                }
            }
            9 -> {
                // Same single-column pattern as selector 8, applied to bossHealth: null covers
                // both a missing row and a NULL value.
                val _sql: String = "SELECT bossHealth FROM BOSS_CHALLENGE_ENTITY WHERE id = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, b)
                    return if(_stmt.step()) {
                        if (_stmt.isNull(0)) null else _stmt.getLong(0)
                    } else null
                } finally {
                    _stmt.close()
                }
            }
            10 -> {
                // Returns badgeImageUrl as text, or null when the row is missing or the column is
                // NULL.
                val _sql: String = "SELECT badgeImageUrl FROM BOSS_CHALLENGE_ENTITY WHERE id = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, b)
                    return if(_stmt.step()) {
                        if (_stmt.isNull(0)) null else _stmt.getText(0)
                    } else null
                } finally {
                    _stmt.close()
                }
            }
            11 -> {
                // The newlines and indentation inside the SQL string are only whitespace to SQLite
                // and do not change the query.
                val _sql: String = "\n        SELECT taskId FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY\n        WHERE challengeId = ? AND isJoined = 1\n    "
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, b)
                    // Only the first matching row is read. If several participation rows for
                    // challenge b have isJoined = 1, the one SQLite happens to return first wins,
                    // because the query has no ORDER BY.
                    return if(_stmt.step()) {
                        // UUID.fromString throws IllegalArgumentException when the stored text is
                        // not in UUID form, so a malformed taskId makes this call fail instead of
                        // returning null.
                        if (_stmt.isNull(0)) null else UUID.fromString(_stmt.getText(0))
                    } else null
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                // Marks every participation row of challenge b as complete and modified in one
                // statement.
                val _sql: String = "\n        UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY\n        SET isComplete = 1, isModified = 1 \n        WHERE challengeId = ?\n    "
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, b)
                    // step runs the UPDATE. It produces no rows, so its return value is not
                    // needed.
                    _stmt.step()
                    // The count is read on the same connection right after the UPDATE, so it
                    // reports rows changed by that statement; it is 0 when the challenge has no
                    // participation rows.
                    return getTotalChangedRows(p1)
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                // Same lookup as selector 11 written on one line: the first joined task id for
                // challenge b, converted with UUID.fromString, or null.
                val _sql: String = "SELECT taskId FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE challengeId = ? AND isJoined = 1"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, b)
                    return if(_stmt.step()) {
                        if (_stmt.isNull(0)) null else UUID.fromString(_stmt.getText(0))
                    } else null
                } finally {
                    _stmt.close()
                }
            }
            14 -> {
                // Loads a single participation row for challenge b and maps all fourteen columns
                // into a TorriViaParticipationEntity. Only the first row is used if more match.
                val _sql: String = "SELECT * FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE challengeId = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, b)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfChallengeId: Int = getColumnIndexOrThrow(_stmt, "challengeId")
                    val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "taskId")
                    val _columnIndexOfIsJoined: Int = getColumnIndexOrThrow(_stmt, "isJoined")
                    val _columnIndexOfIsComplete: Int = getColumnIndexOrThrow(_stmt, "isComplete")
                    val _columnIndexOfTotalDamage: Int = getColumnIndexOrThrow(_stmt, "totalDamage")
                    val _columnIndexOfIsArchive: Int = getColumnIndexOrThrow(_stmt, "is_archive")
                    val _columnIndexOfIsModified: Int = getColumnIndexOrThrow(_stmt, "isModified")
                    val _columnIndexOfLastSyncTime: Int = getColumnIndexOrThrow(_stmt, "lastSyncTime")
                    val _columnIndexOfRanking: Int = getColumnIndexOrThrow(_stmt, "ranking")
                    val _columnIndexOfNumberOfParticipants: Int = getColumnIndexOrThrow(_stmt, "numberOfParticipants")
                    val _columnIndexOfBossImageUrl: Int = getColumnIndexOrThrow(_stmt, "bossImageUrl")
                    val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
                    val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                    val _result: TorriViaParticipationEntity?
                    if (_stmt.step()) {
                        val _tmpId: UUID
                        val _tmp: String
                        // The primary key is non-null text converted with uuidFromString, while
                        // the nullable taskId below is converted with UUID.fromString only when it
                        // is not NULL.
                        _tmp = _stmt.getText(_columnIndexOfId)
                        _tmpId = uuidFromString(_tmp)
                        val _tmpChallengeId: Long
                        _tmpChallengeId = _stmt.getLong(_columnIndexOfChallengeId)
                        val _tmpTaskId: UUID?
                        val _tmp_1: String?
                        if (_stmt.isNull(_columnIndexOfTaskId)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(_columnIndexOfTaskId)
                        }
                        // let runs only for non-null text, so a NULL taskId stays null instead of
                        // being parsed.
                        _tmpTaskId = _tmp_1?.let { UUID.fromString(it) }
                        val _tmpIsJoined: Boolean
                        val _tmp_2: Int
                        // isJoined, isComplete, is_archive and isModified each use the rule that
                        // nonzero is true and 0 is false.
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsJoined).toInt()
                        _tmpIsJoined = _tmp_2 != 0
                        val _tmpIsComplete: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsComplete).toInt()
                        _tmpIsComplete = _tmp_3 != 0
                        val _tmpTotalDamage: Long
                        _tmpTotalDamage = _stmt.getLong(_columnIndexOfTotalDamage)
                        val _tmpIsArchive: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsArchive).toInt()
                        _tmpIsArchive = _tmp_4 != 0
                        val _tmpIsModified: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsModified).toInt()
                        _tmpIsModified = _tmp_5 != 0
                        // lastSyncTime, ranking and numberOfParticipants can be NULL and are kept
                        // as nullable Longs. Reading them with getLong alone would lose the
                        // difference between NULL and a real value.
                        val _tmpLastSyncTime: Long?
                        if (_stmt.isNull(_columnIndexOfLastSyncTime)) {
                            _tmpLastSyncTime = null
                        } else {
                            _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime)
                        }
                        val _tmpRanking: Long?
                        if (_stmt.isNull(_columnIndexOfRanking)) {
                            _tmpRanking = null
                        } else {
                            _tmpRanking = _stmt.getLong(_columnIndexOfRanking)
                        }
                        val _tmpNumberOfParticipants: Long?
                        if (_stmt.isNull(_columnIndexOfNumberOfParticipants)) {
                            _tmpNumberOfParticipants = null
                        } else {
                            _tmpNumberOfParticipants = _stmt.getLong(_columnIndexOfNumberOfParticipants)
                        }
                        val _tmpBossImageUrl: String
                        // bossImageUrl, month and year are read with no null check, so they are
                        // expected to be present in every participation row.
                        _tmpBossImageUrl = _stmt.getText(_columnIndexOfBossImageUrl)
                        val _tmpMonth: Int
                        _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
                        val _tmpYear: Int
                        _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                        _result =
                            TorriViaParticipationEntity(_tmpId,_tmpChallengeId,_tmpTaskId,_tmpIsJoined,_tmpIsComplete,_tmpTotalDamage,_tmpIsArchive,_tmpIsModified,_tmpLastSyncTime,_tmpRanking,_tmpNumberOfParticipants,_tmpBossImageUrl,_tmpMonth,_tmpYear)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            15 -> {
                // Returns a three-way answer: null when no participation row exists or its
                // isJoined is NULL, otherwise true for any nonzero value and false for 0.
                val _sql: String = "SELECT isJoined FROM BOSS_CHALLENGE_PARTICIPATION_ENTITY WHERE  challengeId = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    val _argIndex: Int
                    _argIndex = 1
                    _stmt.bindLong(_argIndex, b)
                    return if(_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        // For example, a stored 1 gives true, a stored 0 gives false, and NULL
                        // gives null.
                        _tmp?.let { it != 0 }
                    } else null
                } finally {
                    _stmt.close()
                }
            }
            16 -> {
                // Delegates to the ranking-page mapper, returning up to ten rankings for challenge
                // b.
                return a(p1)
            }
            // Binds b as parameter 1 of a statement the caller has already prepared. It does not
            // step or close it, so running and closing that statement stay with the caller.
            17 -> {
                (p1 as SQLiteStatement).bindLong(1, b)
                Unit
            }
            18 -> {
                // Removes every ranking row for challenge b. It does not report how many rows were
                // deleted, and the branch yields Unit.
                val _sql: String = "DELETE FROM boss_challenge_ranking_entity WHERE challengeId = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    val _argIndex: Int
                    _argIndex = 1
                    _stmt.bindLong(_argIndex, b)
                    // A single step is enough to run a DELETE.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            19 -> {
                // Reads the paging keys stored for repoId b, or null when none are stored.
                val _sql: String =
                    "SELECT * FROM boss_challenge_ranking_remote_keys WHERE repoId = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, b)
                    val _columnIndexOfRepoId: Int = getColumnIndexOrThrow(_stmt, "repoId")
                    val _columnIndexOfPrevKey: Int = getColumnIndexOrThrow(_stmt, "prevKey")
                    val _columnIndexOfNextKey: Int = getColumnIndexOrThrow(_stmt, "nextKey")
                    val _result: TorriViaRankingRemoteKeysEntity?
                    if (_stmt.step()) {
                        val _tmpRepoId: Long
                        _tmpRepoId = _stmt.getLong(_columnIndexOfRepoId)
                        val _tmpPrevKey: Int?
                        if (_stmt.isNull(_columnIndexOfPrevKey)) {
                            _tmpPrevKey = null
                        } else {
                            // prevKey and nextKey are nullable. A NULL key stays null, which lets
                            // a caller tell an absent key from key 0. Stored values are narrowed
                            // with toInt, which keeps the low 32 bits.
                            _tmpPrevKey = _stmt.getLong(_columnIndexOfPrevKey).toInt()
                        }
                        val _tmpNextKey: Int?
                        if (_stmt.isNull(_columnIndexOfNextKey)) {
                            _tmpNextKey = null
                        } else {
                            _tmpNextKey = _stmt.getLong(_columnIndexOfNextKey).toInt()
                        }
                        _result =
                            TorriViaRankingRemoteKeysEntity(_tmpRepoId,_tmpPrevKey,_tmpNextKey)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            20 -> {
                // Selectors 20, 21 and 22 return the localized text, preset task and shop item
                // with id b, each null when absent.
                return c(p1)
            }
            21 -> {
                return d(p1)
            }
            22 -> {
                return f(p1)
            }
            23 -> {
                // The first parameter fills is_archive and the second is the challenge id.
                // isModified is fixed to 1 in the SQL.
                val _sql: String = "UPDATE BOSS_CHALLENGE_PARTICIPATION_ENTITY SET is_archive = ?, isModified = 1  WHERE challengeId = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // is_archive is always set to 1 by this branch. The row is only flagged, never
                    // removed.
                    _stmt.bindLong(_argIndex, 1L)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, b)
                    _stmt.step()
                    // Returns how many participation rows were archived, which is 0 when challenge
                    // b has none.
                    return getTotalChangedRows(p1)
                } finally {
                    _stmt.close()
                }
            }
            // Passes b and the argument, cast to PacketSink, to the static helper a and returns
            // its result unchanged.
            24 -> return GCMCipher.a(b, p1 as PacketSink)
            25 -> {
                // Same rounded-rectangle drawing as selector 2, with a larger corner radius from
                // toPx(5f) and a different dash pattern.
                val scope = p1 as DrawArea
                val _dashCornerRadius: Float = scope.toPx(5f)
                val _dashCornerRadius_1: Float = scope.toPx(5f)
                // Dashes here are 15 units on and 15 units off, starting at phase 0, so the
                // pattern begins with a full dash.
                val _exhaustive: ColorPickerContent = ColorPickerContent(scope.toPx(1.5f),
                    0.0f,0,0,BitmapRequest(DashPathEffect(floatArrayOf(15.0f,
                        15.0f),0.0f)),14)
                // The mask on the low half keeps a negative float's sign-extended bits out of the
                // high half. For example, if toPx(5f) gave 10.0f, whose raw bits are 0x41200000,
                // the packed radius would be 0x4120000041200000.
                DrawHelpers.drawRoundRect(scope,b,0L,0L,((_dashCornerRadius.toRawBits().toLong() shl 32) or
                        (_dashCornerRadius_1.toRawBits().toLong() and 0xffffffffL)),_exhaustive,230)
                Unit
            }
            26 -> {
                // Builds a cached draw step from the current cache size. The path and the color
                // filter are created once when this runs, not on every draw.
                val cacheScope = p1 as DrawCacheBuilder
                // Half of the width stored in the high 32 bits of the packed size.
                val _center: Float = Float.fromBits((cacheScope.params.size() shr 32).toInt()) / 2.0f
                // The same half-width value is used both to build the path and as the first
                // argument of CircleDraw, so the two stay consistent with each other.
                val path = ShapeUtils.createPath(cacheScope, _center)
                // Creates the color filter from the constant 5 and b.
                val filter = BlendColorFilter(5, b)
                cacheScope.onDrawBehind(CircleDraw(_center, path, filter, 2))
            }
            27 -> {
                val semanticsScope = p1 as SemanticsPropertyReceiver
                // Publishes handle information under the selection handle key with type Cursor, b
                // as the second argument, anchor Middle and the flag true, so semantics consumers
                // can read it from this node.
                semanticsScope.set(SelectionSemantics.handleInfoKey, HandleInfo(HandleType.Cursor, b, HandleAnchor.Middle, true))
                Unit
            }
            28 -> {
                // Draws two lines of color or brush b, centered in the scope: a horizontal one of
                // length toPx(26f) and a vertical one of length toPx(27f), both with stroke width
                // toPx(4f), which together form a plus shape.
                val scope = p1 as DrawArea
                val _indicatorSize: Float = scope.toPx(4f)
                val _horizontalLength: Float = scope.toPx(26f)
                val _verticalLength: Float = scope.toPx(27f)
                // The packed size holds width in the high 32 bits and height in the low 32 bits.
                // Subtracting the horizontal length leaves the space to split evenly on both
                // sides.
                val _width: Float = Float.fromBits((scope.size() shr 32).toInt()) - _horizontalLength
                val _halfHeight: Float = Float.fromBits((scope.size() and 0xffffffffL).toInt()) / 2.0f
                // Start point: x is half of the leftover width and y is half the height. With a
                // 200 by 100 scope and toPx(26f) equal to 52, x is (200 minus 52) divided by 2,
                // which is 74, and y is 50.
                val _start: Long = ((_width / 2.0f).toRawBits().toLong() shl 32) or
                        (_halfHeight.toRawBits().toLong() and 0xffffffffL)
                // The end x is the start x plus the full horizontal length. In the same example
                // that is 74 plus 52, or 126, so the segment is centered on x = 100.
                val _endX: Float = (Float.fromBits((scope.size() shr 32).toInt()) - _horizontalLength) / 2.0f + _horizontalLength
                val _halfHeight_1: Float = Float.fromBits((scope.size() and 0xffffffffL).toInt()) / 2.0f
                val _end: Long = (_endX.toRawBits().toLong() shl 32) or
                        (_halfHeight_1.toRawBits().toLong() and 0xffffffffL)
                // b is passed through unchanged as the first drawLine argument.
                scope.drawLine(b,_start,_end,_indicatorSize)
                val _halfWidth: Float = Float.fromBits((scope.size() shr 32).toInt()) / 2.0f
                // The vertical line sits at half the width and starts halfway into the leftover
                // height. With a height of 100 and toPx(27f) equal to 54, startY is (100 minus 54)
                // divided by 2, which is 23.
                val _startY: Float = (Float.fromBits((scope.size() and 0xffffffffL).toInt()) - _verticalLength) / 2.0f
                val _start_1: Long = (_halfWidth.toRawBits().toLong() shl 32) or
                        (_startY.toRawBits().toLong() and 0xffffffffL)
                val _halfWidth_1: Float = Float.fromBits((scope.size() shr 32).toInt()) / 2.0f
                // The end y adds the full vertical length, giving 23 plus 54, or 77 in the
                // example, centered on y = 50.
                val _endY: Float = (Float.fromBits((scope.size() and 0xffffffffL).toInt()) - _verticalLength) / 2.0f + _verticalLength
                val _end_1: Long = (_halfWidth_1.toRawBits().toLong() shl 32) or
                        (_endY.toRawBits().toLong() and 0xffffffffL)
                // The second line uses the same b and stroke width as the first, so both arms look
                // alike.
                scope.drawLine(b,_start_1,_end_1,_indicatorSize)
                Unit
            }
            else -> {
                // Handles every selector outside 0 to 28. It lists the work specs enqueued at or
                // after time b whose stored state code is 2, 3 or 5, newest enqueue time first,
                // and returns an empty list when none match.
                val _sql: String = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    val _argIndex: Int
                    _argIndex = 1
                    _stmt.bindLong(_argIndex, b)
                    // All thirty column positions are resolved once before the loop. A database
                    // missing any of these columns fails here, even if no row would qualify.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                    val _columnIndexOfWorkerClassName: Int = getColumnIndexOrThrow(_stmt,
                        "worker_class_name")
                    val _columnIndexOfInputMergerClassName: Int =
                        getColumnIndexOrThrow(_stmt,"input_merger_class_name")
                    val _columnIndexOfInput: Int = getColumnIndexOrThrow(_stmt, "input")
                    val _columnIndexOfOutput: Int = getColumnIndexOrThrow(_stmt, "output")
                    val _columnIndexOfInitialDelay: Int = getColumnIndexOrThrow(_stmt,
                        "initial_delay")
                    val _columnIndexOfIntervalDuration: Int = getColumnIndexOrThrow(_stmt,
                        "interval_duration")
                    val _columnIndexOfFlexDuration: Int = getColumnIndexOrThrow(_stmt,
                        "flex_duration")
                    val _columnIndexOfRunAttemptCount: Int = getColumnIndexOrThrow(_stmt,
                        "run_attempt_count")
                    val _columnIndexOfBackoffPolicy: Int = getColumnIndexOrThrow(_stmt,
                        "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration: Int = getColumnIndexOrThrow(_stmt,
                        "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime: Int = getColumnIndexOrThrow(_stmt,
                        "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration: Int =
                        getColumnIndexOrThrow(_stmt,"minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt: Int = getColumnIndexOrThrow(_stmt,
                        "schedule_requested_at")
                    val _columnIndexOfRunInForeground: Int = getColumnIndexOrThrow(_stmt,
                        "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy: Int = getColumnIndexOrThrow(_stmt,
                        "out_of_quota_policy")
                    val _columnIndexOfPeriodCount: Int = getColumnIndexOrThrow(_stmt, "period_count")
                    val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride: Int =
                        getColumnIndexOrThrow(_stmt,"next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration: Int =
                        getColumnIndexOrThrow(_stmt,"next_schedule_time_override_generation")
                    val _columnIndexOfStopReason: Int = getColumnIndexOrThrow(_stmt, "stop_reason")
                    val _columnIndexOfTraceTag: Int = getColumnIndexOrThrow(_stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions: Int =
                        getColumnIndexOrThrow(_stmt,"backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType: Int = getColumnIndexOrThrow(_stmt,
                        "required_network_type")
                    val _columnIndexOfRequiredNetworkRequestCompat: Int =
                        getColumnIndexOrThrow(_stmt,"required_network_request")
                    val _columnIndexOfRequiresCharging: Int = getColumnIndexOrThrow(_stmt,
                        "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle: Int = getColumnIndexOrThrow(_stmt,
                        "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow: Int =
                        getColumnIndexOrThrow(_stmt,"requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow: Int =
                        getColumnIndexOrThrow(_stmt,"requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay: Int =
                        getColumnIndexOrThrow(_stmt,"trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay: Int =
                        getColumnIndexOrThrow(_stmt,"trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers: Int =
                        getColumnIndexOrThrow(_stmt,"content_uri_triggers")
                    // The mutable list is filled in query order and returned as is.
                    val _result: MutableList<WorkSpec> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: WorkSpec
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpState: WorkInfo.State
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfState).toInt()
                        // State, backoff policy, out-of-quota policy and network type are stored
                        // as integers and mapped back by WorkTypeConverters one column at a time.
                        _tmpState = WorkTypeConverters.intToState(_tmp)
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        val _tmp_1: ByteArray
                        _tmp_1 = _stmt.getBlob(_columnIndexOfInput)
                        // Input and output are stored as blobs and decoded by
                        // DataConverter.fromByteArray. getBlob has no null check, so both columns
                        // are expected to hold a blob.
                        _tmpInput = DataConverter.fromByteArray(_tmp_1)
                        val _tmpOutput: Data
                        val _tmp_2: ByteArray
                        _tmp_2 = _stmt.getBlob(_columnIndexOfOutput)
                        _tmpOutput = DataConverter.fromByteArray(_tmp_2)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfBackoffPolicy).toInt()
                        _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy(_tmp_3)
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration =
                            _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                        _tmpRunInForeground = _tmp_4 != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt()
                        _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(_tmp_5)
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride =
                            _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration =
                            _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                        // trace_tag is optional text and stays null when the column is NULL.
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_columnIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_6: Int?
                        if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        // backoff_on_system_interruptions keeps three states: NULL gives null, 0
                        // gives false, and any other value gives true.
                        _tmpBackoffOnSystemInterruptions = _tmp_6?.let { it != 0 }
                        val _tmpRequiredNetworkType: NetworkType
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfRequiredNetworkType).toInt()
                        // Network type and the network request blob are read separately and both
                        // go into Constraints, the request first and the type second.
                        _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType(_tmp_7)
                        val _tmpRequiredNetworkRequestCompat: NetworkRequestCompat
                        val _tmp_8: ByteArray
                        _tmp_8 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequestCompat)
                        // The network request is rebuilt from its stored bytes by
                        // toNetworkRequest.
                        _tmpRequiredNetworkRequestCompat = WorkTypeConverters.toNetworkRequest(_tmp_8)
                        val _tmpRequiresCharging: Boolean
                        val _tmp_9: Int
                        _tmp_9 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                        _tmpRequiresCharging = _tmp_9 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_10 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_11 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                        _tmpRequiresStorageNotLow = _tmp_12 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay =
                            _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay =
                            _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmp_13: ByteArray
                        _tmp_13 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                        // The content URI triggers come from a blob that byteArrayToSetOfTriggers
                        // turns into a set.
                        val _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_tmp_13)
                        val _tmpConstraints: Constraints
                        // Constraints is assembled from the nine constraint columns before the
                        // WorkSpec, because the WorkSpec constructor takes the finished
                        // Constraints as one argument rather than its separate fields.
                        _tmpConstraints =
                            Constraints(_tmpRequiredNetworkRequestCompat,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                        // WorkSpec arguments are positional. Constraints sits between flex
                        // duration and run attempt count, so the argument order here differs from
                        // the column order in the table.
                        _item =
                            WorkSpec(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                        _result.add(_item)
                    }
                    // The list is returned inside try, and the finally block then closes the
                    // statement, even when a converter throws partway through the rows.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
