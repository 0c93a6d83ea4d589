/*
 * Performs one of many unrelated actions chosen by an integer selector, using two captured values
 * and the single call argument. Most selectors treat the argument as a SQLite connection. They
 * either pass an entity or list to a DAO insert adapter, or prepare, bind, step and close a raw
 * statement themselves. Other selectors unlock an owner mutex, forward to Koin, dispatch a UI
 * event from a view model, build or measure grid line items, or resolve a typeface request against
 * a font list with a cache and platform fallbacks. Callers must pair each selector with the exact
 * types its branch casts to, or the cast throws ClassCastException.
 */
package app.db.query

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import cache.TypefaceCache
import app.character.Converters
import kotlin.time.Instant
import entity.AchievementRewardEntity
import entity.AvatarEntity
import entity.BadgeEntity
import entity.BossEntity
import entity.BossRewardEntity
import entity.CategoryEntity
import entity.DifficultyEntity
import entity.FullBossRewardEntity
import entity.GoalEntity
import entity.GoalRewardEntryEntity
import entity.RewardEntryEntity
import app.data.entity.ShopItemEntity
import font.AsyncFontLoader
import font.AsyncResult
import font.CachedTypeface
import font.DefaultFamily
import font.FontListFamily
import font.FontResolver
import font.FontWeightValue
import font.GenericFamily
import font.ImmutableResult
import font.PlatformTypefaces
import font.ResourceFont
import font.TypefaceCacheKey
import font.TypefaceRequest
import font.TypefaceVariations
import grid.ItemSpan
import grid.MeasuredItemProvider
import grid.MeasuredLineProvider
import grid.SpanLayoutProvider
import app.ui.LambdaDispatcher
import java.util.UUID
import app.dispatch.StateMachineLambda
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.PackedConstraints
import lru.SizedCache
import maps.CacheMap
import model.Rarity
import app.model.RewardType
import model.ShopItemType
import app.model.TaskLogType
import model.TaskStatus
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform
import resources.FontResources
import sqlite.SQLiteConnection
import sqlite.SQLiteStatement
import state.StateHolder
import sync.LockWaiter
import sync.OwnerMutex
import synthesis.TypefaceSynthesis
import viewmodel.EventRequest
import viewmodel.EventViewModel
import viewmodel.HandleEventJob
import viewmodel.UiEvent

/**
 * Shared lambda body; [selector] picks the action, [first] and [second] are its captured values.
 */
class RoomConnectionAction(val selector: Int, val first: Any?, val second: Any?) :
    Function1<Any?, Any?> {

    // The leading argument is ignored.
    constructor(unused: Any?, first: Any?, second: Any?, selector: Int) : this(selector, first, second)

    // The third argument is ignored.
    constructor(first: String, second: Any?, unused: Any?, selector: Int) : this(selector, first, second)

    /**
     * Dispatches on selector, and each branch casts first, second and p1 to the types it needs, so
     * a wrong pairing fails with ClassCastException. Any selector outside 0 through 28 falls to
     * the font-resolution branch, which expects a FontResolver, a TypefaceRequest and a completion
     * callback.
     */
    override fun invoke(p1: Any?): Any? {

        return when (selector) {
            0 -> {
                second as BossEntity
                val boss = first as HasJoinedTorriViaUseCase
                p1 as SQLiteConnection

                // Inserts the single boss through the use case's insert adapter; the branch yields
                // Unit, so the caller gets no row id back.
                boss.insertAdapter.insert(p1, second)
                Unit
            }
            1 -> {
                second as List<*>
                val achievement = first as AchievementDao
                p1 as SQLiteConnection

                // Passes the whole list to the adapter in one call on the same connection, and the
                // branch yields Unit.
                achievement.insertAdapter.insert(p1, second)
                Unit
            }
            2 -> {
                // The cast requires an actual ArrayList, so a plain List from another source would
                // throw here even with the right elements.
                second as ArrayList<*>
                val achievementProgress = first as AchievementProgressDao
                p1 as SQLiteConnection

                achievementProgress.insertAdapter.insert(p1, second)
                Unit
            }
            3 -> {
                second as AvatarEntity
                val avatarEntity = first as AvatarDao
                p1 as SQLiteConnection

                // insertAndReturnId makes the adapter's reported row id the branch result, unlike
                // the Unit-returning insert branches.
                avatarEntity.insertAdapter.insertAndReturnId(p1, second)
            }
            4 -> {
                second as CategoryEntity
                val category = first as CategoryDao
                p1 as SQLiteConnection

                // Same pattern as selector 3: the id reported for the inserted category is the
                // result.
                category.insertAdapter.insertAndReturnId(p1, second)
            }
            5 -> {
                second as DifficultyEntity
                val difficulty = first as DifficultyDao
                p1 as SQLiteConnection

                difficulty.insertAdapter.insertAndReturnId(p1, second)
            }
            6 -> {
                second as GoalEntity
                val goal = first as GoalDao
                p1 as SQLiteConnection

                goal.insertAdapter.insert(p1, second)
                Unit
            }
            7 -> {
                // Generic element types are erased at run time, so only the ArrayList itself is
                // checked by this cast, not that its elements are goal entities.
                second as ArrayList<GoalEntity>
                val goal = first as GoalDao
                p1 as SQLiteConnection

                goal.insertAdapter.insert(p1, second)
                Unit
            }
            8 -> {
                second as GoalRewardEntryEntity
                val goalRewardEntry = first as GoalRewardEntryDao
                p1 as SQLiteConnection

                goalRewardEntry.insertAdapter.insert(p1, second)
                Unit
            }
            9 -> {
                second as List<RewardType>
                // Despite its name, first carries the SQL text, and that statement needs one
                // placeholder per reward type in second.
                val rewardTotal = first as String
                p1 as SQLiteConnection
                val stmt = p1.prepare(rewardTotal)
                try {
                    // Placeholders are 1-based, so binding starts at 1, and each reward type is
                    // bound as its converter string in list order; two types fill positions 1 and
                    // 2.
                    var index = 1
                    second.forEach { stmt.bindText(index, Converters.rewardTypeToString(it)); index++ }
                    // Only column 0 of the first row is read, narrowed to Int; a statement that
                    // yields no row gives 0.
                    if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    stmt.close()
                }
            }
            10 -> {
                second as ArrayList<ShopItemEntity>
                val avatarPartEntity = first as AvatarPartDao
                p1 as SQLiteConnection

                // Returns the list of ids the adapter reports for the inserted shop items.
                avatarPartEntity.insertAdapter.insertAndReturnIdsList(p1, second)
            }
            11 -> {
                second as LongArray
                // first is the SQL text; it must hold as many placeholders as second has ids,
                // which are bound in array order from position 1.
                val _sql = first as String
                p1 as SQLiteConnection

                val _stmt: SQLiteStatement = p1.prepare(_sql)
                try {
                    var _argIndex = 1
                    for (_item in second) {
                        _stmt.bindLong(_argIndex, _item)
                        _argIndex++
                    }
                    // Column positions are looked up by name once before stepping, and
                    // getColumnIndexOrThrow throws if the query lacks a column of that name, so
                    // the SELECT must return all seven columns.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfAgilityBuff = getColumnIndexOrThrow(
                        _stmt,
                        "agilityBuff"
                    )
                    val _columnIndexOfImageName = getColumnIndexOrThrow(_stmt, "imageName")
                    val _columnIndexOfIntelligenceBuff = getColumnIndexOrThrow(
                        _stmt,
                        "intelligenceBuff"
                    )
                    val _columnIndexOfRarity = getColumnIndexOrThrow(_stmt, "rarity")
                    val _columnIndexOfStrengthBuff = getColumnIndexOrThrow(
                        _stmt,
                        "strengthBuff"
                    )
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _result: MutableList<ShopItemEntity> = mutableListOf()
                    // Each step yields one row, mapped to a ShopItemEntity and appended; a query
                    // matching no rows returns an empty list.
                    while (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpAgilityBuff: Int
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits of values outside Int range.
                        _tmpAgilityBuff = _stmt.getLong(_columnIndexOfAgilityBuff).toInt()
                        val _tmpImageName: String
                        _tmpImageName = _stmt.getText(_columnIndexOfImageName)
                        val _tmpIntelligenceBuff: Int
                        _tmpIntelligenceBuff = _stmt.getLong(_columnIndexOfIntelligenceBuff)
                            .toInt()
                        val _tmpRarity: Rarity
                        // Rarity is decoded from its stored integer, and a value fromValue cannot
                        // map makes error() throw IllegalStateException, aborting the whole read.
                        _tmpRarity = Rarity.fromValue(_stmt.getLong(_columnIndexOfRarity).toInt())
                            ?: error("Expected NON-NULL 'studio.melsaro.`data`.model.Rarity', but it was NULL.")
                        val _tmpStrengthBuff: Int
                        _tmpStrengthBuff = _stmt.getLong(_columnIndexOfStrengthBuff).toInt()
                        val _tmpType: ShopItemType
                        // The item type is decoded the same way through its converter, with the
                        // same throw when no type matches.
                        _tmpType = Converters.shopItemTypeFromInt(_stmt.getLong(_columnIndexOfType).toInt())
                            ?: error("Expected NON-NULL 'studio.melsaro.`data`.model.ShopItemType', but it was NULL.")
                        _result.add(
                            ShopItemEntity(
                                id = _tmpId,
                                agilityBuff = _tmpAgilityBuff,
                                imageName = _tmpImageName,
                                intelligenceBuff = _tmpIntelligenceBuff,
                                rarity = _tmpRarity,
                                strengthBuff = _tmpStrengthBuff,
                                type = _tmpType
                            )
                        )
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                second as BadgeEntity
                val badge = first as GameDao
                p1 as SQLiteConnection

                // GameDao exposes one adapter per entity; this one inserts the badge and returns
                // its id.
                badge.badgeInsertAdapter.insertAndReturnId(p1, second)
            }
            13 -> {
                second as BossRewardEntity
                val bossRewardEntry = first as GameDao
                p1 as SQLiteConnection

                // Among the GameDao branches, only this boss-reward insert discards the id and
                // returns Unit.
                bossRewardEntry.bossRewardInsertAdapter.insert(p1, second)
                Unit
            }
            14 -> {
                second as BossEntity
                val boss = first as GameDao
                p1 as SQLiteConnection

                boss.bossInsertAdapter.insertAndReturnId(p1, second)
            }
            15 -> {
                second as AvatarEntity
                val avatarEntity = first as GameDao
                p1 as SQLiteConnection

                avatarEntity.avatarInsertAdapter.insertAndReturnId(p1, second)
            }
            16 -> {
                second as RewardEntryEntity
                val goalRewardEntry = first as GameDao
                p1 as SQLiteConnection

                goalRewardEntry.rewardEntryInsertAdapter.insertAndReturnId(p1, second)
            }
            17 -> {
                second as UUID
                val ownerId = first as UUID
                p1 as SQLiteConnection

                // Deletes every reward log row of the task given in second except rows whose id
                // equals first.
                val _stmt: SQLiteStatement = p1.prepare(
                    "DELETE FROM REWARDLOGENTITY WHERE id != ? AND taskId = ?"
                )
                try {
                    var _argIndex = 1
                    // Binding order follows the SQL: first fills the id placeholder and second the
                    // taskId one, and swapping them would delete a different set of rows.
                    _stmt.bindText(_argIndex, Converters.uuidToString(ownerId))
                    _argIndex = 2
                    _stmt.bindText(_argIndex, Converters.uuidToString(second))
                    // A DELETE yields no row, so the step result is ignored and the branch returns
                    // Unit.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            18 -> {
                second as FullBossRewardEntity
                val fullBossRewardEntity = first as GameDao
                p1 as SQLiteConnection

                fullBossRewardEntity.fullBossRewardInsertAdapter.insertAndReturnId(p1, second)
            }
            19 -> {
                second as UUID
                val endTime = first as Instant
                p1 as SQLiteConnection

                // Marks the task whose id is second with status 1, resets sequence to 0, stamps
                // endTime from first and flags the row as modified.
                val _stmt: SQLiteStatement = p1.prepare(
                    "UPDATE TASKENTITY SET status = 1,sequence = 0, endTime = ?, isModified = 1  WHERE id = ?"
                )
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, Converters.timestampToLong(endTime))
                    _argIndex = 2
                    _stmt.bindText(_argIndex, Converters.uuidToString(second))
                    _stmt.step()
                    // The changed-row count is read after step so that it reflects this UPDATE,
                    // and it is the branch result; 0 means no task had that id.
                    getTotalChangedRows(p1)
                } finally {
                    _stmt.close()
                }
            }
            20 -> {
                second as AchievementRewardEntity
                val achievementReward = first as AchievementRewardDao
                p1 as SQLiteConnection

                achievementReward.insertAdapter.insert(p1, second)
                Unit
            }
            21 -> {
                second as UUID
                val status = first as TaskStatus
                p1 as SQLiteConnection

                val _stmt: SQLiteStatement = p1.prepare(
                    "UPDATE TASKENTITY SET status = ?, isModified = 1 WHERE id = ?"
                )
                try {
                    var _argIndex = 1
                    // Status is stored in its converter's Long form, and as with selector 19 the
                    // changed-row count is returned.
                    _stmt.bindLong(_argIndex, Converters.taskStatusToLong(status))
                    _argIndex = 2
                    _stmt.bindText(_argIndex, Converters.uuidToString(second))
                    _stmt.step()
                    getTotalChangedRows(p1)
                } finally {
                    _stmt.close()
                }
            }
            22 -> {
                second as TaskLogType
                val ownerId = first as UUID
                p1 as SQLiteConnection

                val _stmt: SQLiteStatement = p1.prepare(
                    "SELECT COUNT(id) FROM TASKLOGENTITY WHERE taskId = ? AND logType = ? LIMIT 1"
                )
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, Converters.uuidToString(ownerId))
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, Converters.taskLogTypeToLong(second))
                    // COUNT is an aggregate that yields one row, so this returns the number of log
                    // rows matching both the task id in first and the log type in second.
                    if (_stmt.step()) _stmt.getLong(0).toInt() else 0
                } finally {
                    _stmt.close()
                }
            }
            23 -> {
                second as BadgeEntity
                val boss = first as BadgeDao
                p1 as SQLiteConnection

                // Inserts through BadgeDao and returns Unit, unlike selector 12, which returns the
                // badge id.
                boss.insertAdapter.insert(p1, second)
                Unit
            }
            24 -> {
                val contribution = second as LockWaiter
                val challengeId = first as OwnerMutex

                // Unlocks the mutex using the owner recorded on the waiter.
                challengeId.unlock(contribution.owner)
                Unit
            }
            25 -> {
                second as List<*>
                first as Level

                // Forwards the level, the list and the KoinApplication argument, and returns
                // whatever that call returns.
                KoinPlatform.a(first as Level, second, p1 as KoinApplication)
            }
            26 -> {
                val viewModel = first as EventViewModel
                val state = second as StateHolder
                val event = p1 as UiEvent
                // The state is set to the event before the job is launched, so it already holds
                // the event when handling runs.
                state.value = event
                val callback = LambdaDispatcher(16, viewModel, event)
                val request = EventRequest(event, callback)
                // The request pairs the event with a callback that captures the view model and the
                // event. The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = HandleEventJob(0, viewModel, request, null))
                Unit
            }
            27 -> {
                val spanLayoutProvider = first as SpanLayoutProvider
                val lineProvider = second as MeasuredLineProvider
                // p1 is the line index, and its configuration supplies the first item index and
                // the span of each item on that line.
                val lineConfiguration = spanLayoutProvider.lineConfiguration(p1 as Int)
                var itemIndex = lineConfiguration.firstItemIndex
                val spans = lineConfiguration.spans
                val result = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
                // slot is the running start column, so each item begins where the previous one
                // ended. Spans 2 and 1 starting at item 5 give item 5 constraints for slot 0 with
                // width 2, and item 6 constraints for slot 2 with width 1.
                var slot = 0
                for (i in 0 until spans.size) {
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    val constraints = lineProvider.childConstraints(slot, span)
                    result.add(Pair(itemIndex, PackedConstraints(constraints)))
                    itemIndex++
                    slot += span
                }
                // One pair of item index and constraints per span, in line order; the list is
                // sized up front to the span count.
                result
            }
            28 -> {
                val lineProvider = first as MeasuredLineProvider
                val itemProvider = second as MeasuredItemProvider
                val index = p1 as Int
                val spanLayoutProvider = lineProvider.spanLayoutProvider
                val slotsPerLine = spanLayoutProvider.slotsPerLine
                val span = spanLayoutProvider.spanOf(index)
                // Constraints are built for the item's own span starting at slot 0, then the item
                // p1 is measured with the provider's measureConfig, and that measurement is
                // returned.
                val constraints = lineProvider.childConstraints(0, span)
                itemProvider.getAndMeasure(index, 0, span, itemProvider.measureConfig, constraints)
            }
            else -> {
                val resolver = first as FontResolver
                val request = second as TypefaceRequest
                // p1 is the completion callback, while resolver supplies the adapters, loader and
                // default-typeface factory used below.
                val onAsyncCompletion = p1 as (Any?) -> Any?
                val fontListAdapter = resolver.fontListAdapter
                val fontLoader = resolver.fontLoader
                val createDefaultTypeface = resolver.createDefaultTypeface
                val family = request.fontFamily
                // Only a font-list family goes through matching; any other family leaves result
                // null and is handled by the platform fallback further down.
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    var fonts: List<*> = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    // matched first collects fonts equal to the request in both weight and style;
                    // the nearest-weight search below runs only when this stays empty.
                    var matched = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // The exact match needs the same weight object value and the same style
                        // as the request.
                        if ((font as ResourceFont).weight == weight && font.style == style) {
                            matched.add(font)
                        }
                    }
                    if (matched.isEmpty()) {
                        // No exact match: keep fonts of the requested style, then pick the nearest weight
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            font as ResourceFont
                            if (font.style == style) {
                                sameStyle.add(font)
                            }
                        }
                        // If no font has the requested style, the full list is kept, so weight
                        // matching still has candidates.
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        // The search direction depends on whether the requested weight lies below
                        // lowerBound, above upperBound, or between them.
                        val belowLower = weight.compareTo(FontWeightValue.lowerBound)
                        val requested = weight.value
                        // Below lowerBound, the nearest lighter weight wins, and the nearest
                        // heavier one is the fallback.
                        if (belowLower < 0) {
                            var lower: FontWeightValue? = null
                            var higher: FontWeightValue? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as ResourceFont).weight
                                val value = candidate.value
                                if (value < requested) {
                                    if (lower == null || value > lower.value) {
                                        lower = candidate
                                    }
                                } else {
                                    // In this else branch value is at least requested, so this
                                    // test holds only on an exact weight, which ends the scan with
                                    // that weight.
                                    if (value <= requested) {
                                        lower = candidate
                                        higher = lower
                                        break
                                    }
                                    if (higher == null || value < higher.value) {
                                        higher = candidate
                                    }
                                }
                            }
                            // lower is null only when no font is lighter, so the nearest heavier
                            // weight is used; then every font of the chosen weight is collected.
                            if (lower == null) {
                                lower = higher
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as ResourceFont).weight == lower) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val upper = FontWeightValue.upperBound
                            // Above upperBound, the scan is the same, but the nearest heavier
                            // weight wins and the nearest lighter one is the fallback.
                            if (weight.compareTo(upper) > 0) {
                                var lower: FontWeightValue? = null
                                var higher: FontWeightValue? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as ResourceFont).weight
                                    val value = candidate.value
                                    if (value < requested) {
                                        if (lower == null || value > lower.value) {
                                            lower = candidate
                                        }
                                    } else {
                                        if (value <= requested) {
                                            lower = candidate
                                            higher = lower
                                            break
                                        }
                                        if (higher == null || value < higher.value) {
                                            higher = candidate
                                        }
                                    }
                                }
                                // With fonts at 300 and 700 and 600 requested, 300 becomes lower
                                // and 700 becomes higher, and 700 is kept because higher is set.
                                if (higher != null) {
                                    lower = higher
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as ResourceFont).weight == lower) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                var lower: FontWeightValue? = null
                                var higher: FontWeightValue? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as ResourceFont).weight
                                    // Between the bounds, the first scan considers only fonts no
                                    // heavier than upperBound, preferring the nearest heavier of
                                    // them, then the nearest lighter.
                                    if (candidate.value <= upper.value) {
                                        val value = candidate.value
                                        if (value < requested) {
                                            if (lower == null || value > lower.value) {
                                                lower = candidate
                                            }
                                        } else {
                                            if (value <= requested) {
                                                lower = candidate
                                                higher = lower
                                                break
                                            }
                                            if (higher == null || value < higher.value) {
                                                higher = candidate
                                            }
                                        }
                                    }
                                }
                                if (higher != null) {
                                    lower = higher
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as ResourceFont).weight == lower) {
                                        matched.add(font)
                                    }
                                }
                                // When no font at or below upperBound was chosen, a second scan
                                // considers fonts at or above upperBound, with the same
                                // heavier-first preference.
                                if (matched.isEmpty()) {
                                    val minWeight: FontWeightValue? = FontWeightValue.upperBound
                                    var lowerMatch: FontWeightValue? = null
                                    var higherMatch: FontWeightValue? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as ResourceFont).weight
                                        if (minWeight == null || candidate.value >= minWeight.value) {
                                            val value = candidate.value
                                            if (value < requested) {
                                                if (lowerMatch == null || value > lowerMatch.value) {
                                                    lowerMatch = candidate
                                                }
                                            } else {
                                                if (value <= requested) {
                                                    lowerMatch = candidate
                                                    higherMatch = lowerMatch
                                                    break
                                                }
                                                if (higherMatch == null || value < higherMatch.value) {
                                                    higherMatch = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (higherMatch != null) {
                                        lowerMatch = higherMatch
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as ResourceFont).weight == lowerMatch) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val typefaceCache = fontListAdapter.typefaceCache
                    val loadResult: Pair<List<*>?, Any?>
                    // Only the first matched font is loaded; when nothing matched,
                    // createDefaultTypeface supplies the typeface instead.
                    if (matched.size > 0) {
                        val font = matched[0] as ResourceFont
                        var loaded: Any? = null
                        var cached = false
                        // Both caches are read under the cache's lock, resultCache before
                        // permanentCache, while loading happens outside the lock, so two callers
                        // can both load the same font.
                        synchronized(typefaceCache.lock) {
                            val key = TypefaceCacheKey(font)
                            var entry = (typefaceCache.resultCache as SizedCache).get(key) as CachedTypeface?
                            if (entry == null) {
                                entry = (typefaceCache.permanentCache as CacheMap).get(key) as CachedTypeface?
                            }
                            if (entry != null) {
                                // An entry counts as a hit even when its value is null; that null
                                // skips loading and falls through to the default typeface below.
                                loaded = entry.value
                                cached = true
                            }
                        }
                        if (!cached) {
                            try {
                                val context: Context = fontLoader.context
                                var typeface: Typeface?
                                if (font is ResourceFont) {
                                    // A null from FontResources.load makes !! throw, and the catch
                                    // turns that, like any other loading exception, into the
                                    // default typeface.
                                    typeface = FontResources.load(context, font.resId)!!
                                    val settings = font.variationSettings
                                    // Variation settings are applied only on API 26 and newer;
                                    // older devices keep the typeface as loaded.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        typeface = TypefaceVariations.applyTo(typeface, settings, context)
                                    }
                                } else {
                                    typeface = null
                                }
                                loaded = typeface
                            } catch (e: Exception) {
                                loaded = createDefaultTypeface.invoke(request)
                            }
                            // Whatever was loaded, including a default from the catch, is handed
                            // to TypefaceCache.put with the font and loader.
                            TypefaceCache.put(typefaceCache, font, fontLoader, loaded)
                        }
                        val typeface = loaded ?: createDefaultTypeface.invoke(request)
                        // Synthesis gets the request's synthesis setting, the chosen typeface and
                        // font, and the requested weight and style, and its output becomes the
                        // typeface of the result.
                        val synthesized = TypefaceSynthesis.synthesize(
                            request.fontSynthesis,
                            typeface,
                            font,
                            request.fontWeight,
                            request.fontStyle
                        )
                        loadResult = Pair(null, synthesized)
                    } else {
                        loadResult = Pair(null, createDefaultTypeface.invoke(request))
                    }
                    val asyncFonts = loadResult.first
                    val initialTypeface = loadResult.second
                    if (asyncFonts == null) {
                        result = ImmutableResult(initialTypeface, true)
                    } else {
                        val loader = AsyncFontLoader(
                            asyncFonts,
                            initialTypeface,
                            request,
                            fontListAdapter.typefaceCache,
                            onAsyncCompletion,
                            fontLoader
                        )
                        fontListAdapter.scope.launch(
                            start = CoroutineStart.UNDISPATCHED,
                            block = StateMachineLambda(loader, null, 6)
                        )
                        result = AsyncResult(loader)
                    }
                }
                if (result == null) {
                    // Not a font list family: fall back to the platform typefaces
                    val platformTypefaces = resolver.platformFamilyAdapter.platformTypefaces as PlatformTypefaces
                    val fallbackFamily = request.fontFamily
                    val fallbackStyle = request.fontStyle
                    val fallbackWeight = request.fontWeight
                    // A null family or DefaultFamily uses the platform default for the style and
                    // weight, a GenericFamily is created by name, and any other family type leaves
                    // immutableResult null.
                    val immutableResult: ImmutableResult?
                    if (fallbackFamily != null && fallbackFamily !is DefaultFamily) {
                        if (fallbackFamily !is GenericFamily) {
                            immutableResult = null
                        } else {
                            immutableResult = ImmutableResult(
                                platformTypefaces.createNamed(fallbackFamily, fallbackWeight, fallbackStyle),
                                true
                            )
                        }
                    } else {
                        immutableResult = ImmutableResult(
                            platformTypefaces.createDefault(fallbackStyle, fallbackWeight),
                            true
                        )
                    }
                    if (immutableResult == null) {
                        // Reaching this point means the family was neither a font list, null,
                        // default nor generic, so no source here can supply a typeface.
                        throw IllegalStateException("Could not load font")
                    }
                    result = immutableResult
                }
                result
            }
        }
    }
}
