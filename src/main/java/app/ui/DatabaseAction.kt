/*
 * Packs many small single-argument callbacks into one class: the integer kind picks a branch in
 * invoke, and the one string it carries is either written into Compose accessibility semantics or
 * bound as a SQLite query parameter. Branches 0 to 7, 9 and 10 cast the argument to
 * SemanticsPropertyReceiver, set properties and return Unit. Branch 8 hands the string and a
 * SqliteDatabase to another helper. Every other branch casts the argument to SQLiteConnection,
 * prepares one statement, maps its rows into entities, DTOs or plain values, and returns the list,
 * count or single item. The instance holds only kind and characterId, so the same object can be
 * invoked again and again.
 */
package app.ui

import app.database.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.character.findFlagById
import app.character.findModeById
import app.character.findPriorityById
import app.character.findShopItemTypeById
import app.character.findStatusById
import app.character.parseClearCondition
import app.character.parseDate
import app.character.parseRepeatRule
import app.character.parseTime
import app.character.parseUuid
import app.data.entity.TorriViaDamageLogEntity
import app.data.entity.OwnedBadgeEntity
import app.data.entity.OwnedCharacterCustomizationEntity
import app.data.entity.ShopItemEntity
import app.data.entity.TaskEntity
import app.data.entity.TaskLogEntity
import app.database.SqliteDatabase
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import app.model.Rarity
import app.model2.BackpackImageAndCountResult
import app.model2.ChallengeWithAcquireTime
import app.remote.model.AcquiredChallengeDTO
import app.remote.model.BackpackDTO
import androidx.compose.ui.text.AnnotatedString
import kotlin.time.Instant

// The third constructor argument is ignored.
class DatabaseAction(val kind: Int, val characterId: String, @Suppress("UNUSED_PARAMETER") marker: Any?): Function1<Any?, Any?> {

    /**
     * Takes the two values in the opposite order, characterId first and kind second, and always
     * passes null as the marker; because the types differ, swapping them at a call site does not
     * compile.
     */
    constructor(characterId: String, kind: Int) : this(kind, characterId, null)

    /**
     * Dispatches on kind. The argument must be the type the chosen branch casts to, or the as cast
     * throws ClassCastException before anything is written or queried. The result is Unit for
     * semantics branches and the query result otherwise, so a caller must know which kind it built
     * in order to cast the result back.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds outside 0 to 28, negative ones included, fall to the else branch and run the
        // backpack query, so an unexpected kind never fails the match here but still needs a
        // SQLiteConnection argument.
        return when(kind){
            // Kinds 0 and 4 write the same two properties, as do kinds 3 and 5.
            0 -> {
                val scoped2 = p1 as SemanticsPropertyReceiver
                // A polite live region makes accessibility services announce changes to this
                // node's content description without interrupting speech already in progress.
                scoped2.liveRegion = LiveRegionMode.Polite
                scoped2.contentDescription = characterId
                // Unit is the branch value so that the when expression, and therefore invoke,
                // yields Unit for every semantics kind.
                Unit
            }
            1 -> {
                val scoped2 = p1 as SemanticsPropertyReceiver
                // The text is a one-element list wrapping characterId.
                // Kinds 1 and 2 write the same semantics.
                scoped2.set<List<AnnotatedString>>(SemanticsProperties.Text, listOf(AnnotatedString(characterId)))
                // Exposing characterId through the Text property instead of contentDescription
                // lets services read it as the node's text, while the Button role announces the
                // node as clickable.
                scoped2.role = Role.Button
                Unit
            }
            2 -> {
                val scoped2 = p1 as SemanticsPropertyReceiver
                scoped2.set<List<AnnotatedString>>(SemanticsProperties.Text, listOf(AnnotatedString(characterId)))
                scoped2.role = Role.Button
                Unit
            }
            3 -> {
                val scoped2 = p1 as SemanticsPropertyReceiver
                // paneTitle marks the node as a pane, and accessibility services are told its
                // title when the pane appears, disappears or changes.
                scoped2.paneTitle = characterId
                Unit
            }
            4 -> {
                val scoped2 = p1 as SemanticsPropertyReceiver
                // Writes exactly what kind 0 writes: a polite live region plus characterId as the
                // content description.
                scoped2.liveRegion = LiveRegionMode.Polite
                scoped2.contentDescription = characterId
                Unit
            }
            5 -> {
                val scoped2 = p1 as SemanticsPropertyReceiver
                // Same effect as kind 3: only the pane title is set.
                scoped2.paneTitle = characterId
                Unit
            }
            6 -> {
                val scoped2 = p1 as SemanticsPropertyReceiver
                // characterId becomes the spoken description of the node, which the next line
                // marks as an image.
                scoped2.contentDescription = characterId
                // Unlike kinds 1 and 2, the role written here is Image rather than Button.
                scoped2.role = Role.Image
                Unit
            }
            7 -> {
                val scoped2 = p1 as SemanticsPropertyReceiver
                // Besides the pane title, the next step sets a traversal index. Among sibling
                // nodes, lower indexes are visited before higher ones, so where this pane falls
                // depends on the indexes of its siblings.
                scoped2.paneTitle = characterId
                // The traversal index is written as 0.0f regardless of characterId.
                scoped2.set(SemanticsProperties.TraversalIndex, 0.0f)
                Unit
            }
            8 -> {
                // Passes characterId and the argument, cast to SqliteDatabase, to w, and returns
                // that call's value unchanged.
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.w(characterId, p1 as SqliteDatabase)
            }
            9 -> {
                val scoped = p1 as SemanticsPropertyReceiver
                // Same shape as kind 0, but with an assertive live region, and characterId written
                // as the pane title rather than as the content description.
                scoped.liveRegion = LiveRegionMode.Assertive
                scoped.paneTitle = characterId
                Unit
            }
            10 -> {
                // Setting Error marks the node as holding invalid content, and accessibility
                // services can read characterId as the reason.
                val scoped2 = p1 as SemanticsPropertyReceiver
                // characterId is used as the error description as is.
                scoped2.set(SemanticsProperties.Error, characterId)
                Unit
            }
            11 -> {
                val connection = p1 as SQLiteConnection
                // Only rows with a positive consumableCount are returned: highest rarity first
                // and, within one rarity, newest createTime first. Columns are read by position,
                // so index 0 is equipImage and index 1 is consumableCount, as listed in the
                // SELECT.
                connection.prepare("SELECT equipImage, consumableCount FROM BACKPACKENTITY WHERE characterId = ? AND consumableCount > 0 ORDER BY rarity DESC , createTime DESC").use { statement->
                    statement.bindText(1, characterId)
                    val listResult = ArrayList<BackpackImageAndCountResult>()
                    // step returns true while a row is available, so each row is read exactly
                    // once. An empty result leaves the list empty rather than null.
                    while (statement.step()){
                        // getLong(1).toInt() keeps the low 32 bits, so a stored count inside Int
                        // range, such as 12, arrives unchanged as 12.
                        listResult.add(BackpackImageAndCountResult(
                            image = statement.getText(0),
                            count = statement.getLong(1).toInt()
                        ))
                    }
                    // The lambda's last expression becomes the value of use. use closes the
                    // statement before invoke returns the list, and also closes it if reading a
                    // row throws.
                    listResult
                }
            }
            12 -> {
                val connection = p1 as SQLiteConnection
                // Both placeholders are bound before step: the first to a fixed id, the second to
                // characterId. Only the first matching row is read.
                connection.prepare("SELECT consumableCount FROM backpackentity WHERE id = ? AND characterId = ?").use { statement->
                    // backpack item with id 4
                    statement.bindLong(1, 4L)
                    statement.bindText(2, characterId)
                    // When no row matches, the result is 0, the same value as a stored count of
                    // zero, so callers cannot tell a missing row from an empty one.
                    if (statement.step()){
                        statement.getLong(0).toInt()
                    } else 0
                }
            }
            13 -> {
                val connection = p1 as SQLiteConnection
                // Loads only rows flagged isModified = 1 for this character. The mapping matches
                // kind 14, so every entity returned here has isModified true.
                connection.prepare("SELECT * FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY WHERE isModified = 1 and characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    // For SELECT *, column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the table lacks a named column, so a schema
                    // change fails here instead of mixing up values.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                    val challengeIdIndex = getColumnIndexOrThrow(statement, "challengeId")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val checkInDateIndex = getColumnIndexOrThrow(statement, "checkInDate")
                    val damageIndex = getColumnIndexOrThrow(statement, "damage")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val result = ArrayList<TorriViaDamageLogEntity>()
                    while(statement.step()){
                        // Only lastSyncTime is checked with isNull. The id, taskId and checkInDate
                        // text goes straight to parseUuid and parseDate. createTime is read as
                        // epoch milliseconds, so 1500 becomes an Instant 1.5 seconds after the
                        // epoch. isModified is stored as an integer and becomes true for any
                        // nonzero value.
                        result.add(TorriViaDamageLogEntity(
                            id = statement.getText(idIndex).parseUuid(),
                            taskId = statement.getText(taskIdIndex).parseUuid(),
                            challengeId = statement.getLong(challengeIdIndex),
                            createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                            checkInDate = statement.getText(checkInDateIndex).parseDate(),
                            damage = statement.getLong(damageIndex),
                            lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                            isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                            characterId = statement.getText(characterIdIndex)
                        ))
                    }
                    result
                }
            }
            14 -> {
                val connection = p1 as SQLiteConnection
                // Unlike kind 13 there is no isModified filter, so modified and already synced
                // rows for this character come back together. With no ORDER BY, they arrive in
                // whatever order SQLite produces.
                connection.prepare("SELECT * FROM BOSS_CHALLENGE_DAMAGE_LOG_ENTITY where characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                    val challengeIdIndex = getColumnIndexOrThrow(statement, "challengeId")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val checkInDateIndex = getColumnIndexOrThrow(statement, "checkInDate")
                    val damageIndex = getColumnIndexOrThrow(statement, "damage")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<TorriViaDamageLogEntity>()
                    while (statement.step()){
                        listResult.add(TorriViaDamageLogEntity(
                            id = statement.getText(idIndex).parseUuid(),
                            taskId = statement.getText(taskIdIndex).parseUuid(),
                            challengeId = statement.getLong(challengeIdIndex),
                            createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                            checkInDate = statement.getText(checkInDateIndex).parseDate(),
                            damage = statement.getLong(damageIndex),
                            lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                            isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                            characterId = statement.getText(characterIdIndex)
                        ))
                    }
                    listResult
                }
            }
            /*Challenge*/
            15 -> {
                val connection = p1 as SQLiteConnection
                // The characterId test sits in the ON clause, so other characters' acquisitions
                // are never joined. WHERE b.acquireTime > 0 then drops every achievement with no
                // matching acquisition, because NULL > 0 is not true. Zero or negative acquire
                // times are dropped as well, which leaves only acquired achievements, newest
                // first.
                connection.prepare("\n        SELECT \n        a.id, a.isHidden, a.imageName, b.acquireTime\n        FROM ACHIEVEMENT_ENTITY a\n        LEFT JOIN acquired_challenge_entity b on b.challengeId = a.id AND b.characterId = ?\n        WHERE b.acquireTime > 0 \n        ORDER BY b.acquireTime DESC\n    ").use { statement->
                    statement.bindText(1, characterId)
                    val listResult = ArrayList<ChallengeWithAcquireTime>()
                    while (statement.step()){
                        // Columns are read by position 0 to 3 in SELECT order. The isNull check on
                        // acquireTime guards the mapping, although the WHERE filter leaves every
                        // row here with a value.
                        listResult.add(ChallengeWithAcquireTime(
                            id = statement.getLong(0),
                            isHidden = statement.getLong(1).toInt() != 0,
                            imageName = statement.getText(2),
                            acquireTime = if (statement.isNull(3)) null else Instant.fromEpochMilliseconds(statement.getLong(3))
                        ))
                    }
                    listResult
                }
            }
            16 -> {
                val connection = p1 as SQLiteConnection
                // With no WHERE filter, each achievement appears once per matching acquisition, or
                // once with a NULL acquireTime when this character has none. SQLite sorts NULL
                // below every value, so in DESC order acquired rows come first, newest first, and
                // unacquired ones follow by id. For acquire times 300 and 100 and unacquired ids 7
                // and 2, the order is 300, 100, id 2, id 7.
                connection.prepare("\n        SELECT \n        a.id, a.isHidden, a.imageName, b.acquireTime  \n        FROM ACHIEVEMENT_ENTITY a\n        LEFT JOIN acquired_challenge_entity b on b.challengeId = a.id AND b.characterId = ?\n        ORDER BY b.acquireTime desc, id asc\n    ").use { statement->
                    statement.bindText(1, characterId)
                    val listResult = ArrayList<ChallengeWithAcquireTime>()
                    while (statement.step()){
                        // acquireTime becomes null for achievements this character has not
                        // acquired, and isHidden is true for any nonzero stored value.
                        listResult.add(ChallengeWithAcquireTime(
                            id = statement.getLong(0),
                            isHidden = statement.getLong(1).toInt() != 0,
                            imageName = statement.getText(2),
                            acquireTime = if (statement.isNull(3)) null else Instant.fromEpochMilliseconds(statement.getLong(3))
                        ))
                    }
                    listResult
                }
            }
            17 -> {
                val connection = p1 as SQLiteConnection
                // Returns every badge of the character, newest createTime first. Each row maps to
                // one OwnedBadgeEntity, and lastSyncTime is the only column checked for NULL.
                connection.prepare("SELECT * FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE characterId = ? ORDER BY createTime DESC").use { statement->
                    statement.bindText(1, characterId)
                    // Indexes are looked up by column name, so the column order in the table does
                    // not matter, but each named column must exist or the lookup throws.
                    val challengeIdIndex = getColumnIndexOrThrow(statement, "challengeId")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val imageUrlIndex = getColumnIndexOrThrow(statement, "imageUrl")
                    val nameIdIndex = getColumnIndexOrThrow(statement, "nameId")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<OwnedBadgeEntity>()
                    while (statement.step()){
                        listResult.add(OwnedBadgeEntity(
                            challengeId = statement.getLong(challengeIdIndex),
                            createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                            isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                            lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                            imageUrl = statement.getText(imageUrlIndex),
                            nameId = statement.getLong(nameIdIndex),
                            characterId = statement.getText(characterIdIndex)
                        ))
                    }
                    listResult
                }
            }
            18 -> {
                val connection = p1 as SQLiteConnection
                // Same mapping as kind 17, limited to rows with isModified = 1 and without
                // ordering, so each returned badge has isModified true.
                connection.prepare("SELECT * FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY WHERE isModified = 1 and characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val challengeIdIndex = getColumnIndexOrThrow(statement, "challengeId")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val imageUrlIndex = getColumnIndexOrThrow(statement, "imageUrl")
                    val nameIdIndex = getColumnIndexOrThrow(statement, "nameId")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<OwnedBadgeEntity>()

                    while (statement.step()){
                        listResult.add(OwnedBadgeEntity(
                            challengeId = statement.getLong(challengeIdIndex),
                            createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                            isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                            lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                            imageUrl = statement.getText(imageUrlIndex),
                            nameId = statement.getLong(nameIdIndex),
                            characterId = statement.getText(characterIdIndex)
                        ))
                    }
                    listResult
                }
            }
            19 -> {
                val connection = p1 as SQLiteConnection
                // Returns all badges of the character, with no filter on isModified and no ORDER
                // BY.
                connection.prepare("SELECT * FROM OWNED_BOSS_CHALLENGE_BADGE_ENTITY where characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val challengeIdIndex = getColumnIndexOrThrow(statement, "challengeId")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val imageUrlIndex = getColumnIndexOrThrow(statement, "imageUrl")
                    val nameIdIndex = getColumnIndexOrThrow(statement, "nameId")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<OwnedBadgeEntity>()
                    while (statement.step()){
                        listResult.add(OwnedBadgeEntity(
                            challengeId = statement.getLong(challengeIdIndex),
                            createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                            isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                            lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                            imageUrl = statement.getText(imageUrlIndex),
                            nameId = statement.getLong(nameIdIndex),
                            characterId = statement.getText(characterIdIndex)
                        ))
                    }
                    listResult
                }
            }
            /*Character Customization Item*/
            20 -> {
                val connection = p1 as SQLiteConnection
                // Returns only the customization ids the character owns, as Long values read from
                // column 0. An empty list means none are owned.
                connection.prepare("SELECT characterCustomizationId FROM OWNED_CHARACTER_CUSTOMIZATION WHERE characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val listResult = ArrayList<Long>()
                    while (statement.step()){
                        listResult.add(statement.getLong(0))
                    }
                    listResult
                }
            }
            21 -> {
                val connection = p1 as SQLiteConnection
                // Modified rows only. lastSyncTime is the only column checked for NULL, and
                // isModified is converted with != 0, as in the other branches.
                connection.prepare("SELECT * FROM owned_character_customization WHERE isModified = 1 and characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val customizationIdIndex = getColumnIndexOrThrow(statement, "characterCustomizationId")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<OwnedCharacterCustomizationEntity>()
                    while (statement.step()){
                        listResult.add(OwnedCharacterCustomizationEntity(
                            characterCustomizationId = statement.getLong(customizationIdIndex),
                            createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                            isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                            lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                            characterId = statement.getText(characterIdIndex)
                        ))
                    }
                    listResult
                }
            }
            22 -> {
                val connection = p1 as SQLiteConnection
                // Same mapping as kind 21, applied to every owned customization of the character,
                // modified or not.
                connection.prepare("SELECT * FROM owned_character_customization where characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val customizationIdIndex = getColumnIndexOrThrow(statement, "characterCustomizationId")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<OwnedCharacterCustomizationEntity>()
                    while (statement.step()){
                        listResult.add(OwnedCharacterCustomizationEntity(
                            characterCustomizationId = statement.getLong(customizationIdIndex),
                            createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                            isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                            lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                            characterId = statement.getText(characterIdIndex)
                        ))
                    }
                    listResult
                }
            }
            23 -> {
                val connection = p1 as SQLiteConnection
                // Here characterId is bound to imageName, so this branch finds a shop item by
                // image name rather than by character. With no match, the result is null.
                connection.prepare("SELECT * FROM SHOPITEMENTITY WHERE imageName = ?").use { statement->
                    var shopItem: ShopItemEntity? = null
                    statement.bindText(1, characterId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val agilityBuffIndex = getColumnIndexOrThrow(statement, "agilityBuff")
                    val imageNameIndex = getColumnIndexOrThrow(statement, "imageName")
                    val intelligenceBuffIndex = getColumnIndexOrThrow(statement, "intelligenceBuff")
                    val rarityIndex = getColumnIndexOrThrow(statement, "rarity")
                    val strengthBuffIndex = getColumnIndexOrThrow(statement, "strengthBuff")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    // A single step reads the first row only. Any further matches stay unread and
                    // are discarded when use closes the statement.
                    if (statement.step()){
                        // If the stored rarity or type id has no matching value, the lookup yields
                        // null and the elvis throws IllegalStateException. That exception leaves
                        // invoke after use has closed the statement. The buff columns are narrowed
                        // from Long to Int with toInt.
                        shopItem = ShopItemEntity(
                            id = statement.getLong(idIndex),
                            agilityBuff = statement.getLong(agilityBuffIndex).toInt(),
                            imageName = statement.getText(imageNameIndex),
                            intelligenceBuff = statement.getLong(intelligenceBuffIndex).toInt(),
                            rarity = Rarity.findById(statement.getLong(rarityIndex).toInt())
                                ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.Rarity', but it was NULL."),
                            strengthBuff = statement.getLong(strengthBuffIndex).toInt(),
                            type = statement.getLong(typeIndex).toInt().findShopItemTypeById()
                                ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.ShopItemType', but it was NULL.")
                        )
                    }
                    // shopItem is still null when step found no row.
                    shopItem
                }
            }
            24 -> {
                val connection = p1 as SQLiteConnection
                // Loads the character's modified tasks. All seventeen columns are resolved by name
                // before any row is read.
                connection.prepare("SELECT * FROM TASKENTITY WHERE isModified = 1 AND characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val subTitleIndex = getColumnIndexOrThrow(statement, "subTitle")
                    val iconIndex = getColumnIndexOrThrow(statement, "icon")
                    val taskDifficultyIndex = getColumnIndexOrThrow(statement, "taskDifficulty")
                    val taskTypeIndex = getColumnIndexOrThrow(statement, "taskType")
                    val statusIndex = getColumnIndexOrThrow(statement, "status")
                    val notificationDateIndex = getColumnIndexOrThrow(statement, "notificationDate")
                    val sequenceIndex = getColumnIndexOrThrow(statement, "sequence")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val endTimeIndex = getColumnIndexOrThrow(statement, "endTime")
                    val taskFrequencyIndex = getColumnIndexOrThrow(statement, "taskFrequency")
                    val taskClearConditionIndex = getColumnIndexOrThrow(statement, "taskClearCondition")
                    val checkInCountEveryDayIndex = getColumnIndexOrThrow(statement, "checkInCountEveryDay")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<TaskEntity>()
                    while (statement.step()){
                        // subTitle, icon, notificationDate, endTime and lastSyncTime are checked
                        // with isNull and may become null. title, taskFrequency and
                        // taskClearCondition are read as text without a check and handed to their
                        // parsers. The three integer codes go through findPriorityById,
                        // findFlagById and findStatusById. endTime, like createTime, is epoch
                        // milliseconds, while notificationDate is text parsed by parseTime.
                        listResult.add(
                            TaskEntity(
                                id = statement.getText(idIndex).parseUuid(),
                                title = statement.getText(titleIndex),
                                subTitle = if (statement.isNull(subTitleIndex)) null else
                                    statement.getText(subTitleIndex),
                                icon = if (statement.isNull(iconIndex)) null else statement.getText(iconIndex),
                                taskDifficulty = statement.getLong(taskDifficultyIndex).toInt().findPriorityById(),
                                taskType = statement.getLong(taskTypeIndex).toInt().findFlagById(),
                                status = statement.getLong(statusIndex).toInt().findStatusById(),
                                notificationDate = if (statement.isNull(notificationDateIndex)) null else (
                                        statement.getText(notificationDateIndex)).parseTime(),
                                sequence = statement.getLong(sequenceIndex),
                                createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                                endTime = if (statement.isNull(endTimeIndex)) null else Instant.fromEpochMilliseconds((statement.getLong(endTimeIndex))),
                                taskFrequency = statement.getText(taskFrequencyIndex).parseRepeatRule(),
                                taskClearCondition = statement.getText(taskClearConditionIndex).parseClearCondition(),
                                checkInCountEveryDay = statement.getLong(checkInCountEveryDayIndex).toInt(),
                                lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                                isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                                characterId = statement.getText(characterIdIndex)
                            )
                        )
                    }
                    listResult
                }
            }
            25 -> {
                val connection = p1 as SQLiteConnection
                // The IS NOT NULL test guarantees acquireTime has a value, so it is read without
                // an isNull check. Columns are read by position 0 to 3 in SELECT order, so
                // reordering the list means changing the getters too.
                connection.prepare("SELECT challengeId, acquireTime, lastSyncTime, characterId FROM acquired_challenge_entity WHERE acquireTime IS NOT NULL and characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val listResult = ArrayList<AcquiredChallengeDTO>()
                    // The loop body is the single add call that builds each AcquiredChallengeDTO
                    // directly. lastSyncTime stays nullable.
                    while (statement.step())  listResult.add(
                        AcquiredChallengeDTO(
                            challengeId = statement.getLong(0),
                            acquireTime = Instant.fromEpochMilliseconds(
                                statement.getLong(1)
                            ),
                            lastSyncTime = if (statement.isNull(2)) null else
                                statement.getLong(2),
                            characterId = statement.getText(3)
                        )
                    )
                    listResult
                }
            }
            26 -> {
                val connection = p1 as SQLiteConnection
                // Returns all task logs of the character in SQLite's unspecified order. Kind 27
                // applies the same mapping to modified rows only.
                connection.prepare("SELECT * FROM TASKLOGENTITY WHERE characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                    val logTypeIndex = getColumnIndexOrThrow(statement, "logType")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val isVerifiedIndex = getColumnIndexOrThrow(statement, "isVerified")
                    val checkInDateIndex = getColumnIndexOrThrow(statement, "checkInDate")
                    val checkInCountIndex = getColumnIndexOrThrow(statement, "checkInCount")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<TaskLogEntity>()
                    while (statement.step()){
                        // checkInDate and lastSyncTime may be NULL and then become null. id and
                        // taskId must be non-null text that parseUuid accepts, and logType goes
                        // through findModeById. isVerified and isModified become true for any
                        // nonzero value.
                        listResult.add(
                            TaskLogEntity(
                                id = statement.getText(idIndex).parseUuid(),
                                taskId = statement.getText(taskIdIndex).parseUuid(),
                                logType = statement.getLong(logTypeIndex).toInt().findModeById(),
                                createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                                isVerified = statement.getLong(isVerifiedIndex).toInt() != 0,
                                checkInDate = if (statement.isNull(checkInDateIndex)) null else statement.getText(
                                    checkInDateIndex
                                ).parseDate(),
                                checkInCount = statement.getLong(checkInCountIndex).toInt(),
                                lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(
                                    lastSyncTimeIndex
                                ),
                                isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                                characterId = statement.getText(characterIdIndex)
                            )
                        )
                    }
                    listResult
                }
            }
            27 -> {
                val connection = p1 as SQLiteConnection
                // Same as kind 26, but limited to rows with isModified = 1.
                connection.prepare("SELECT * FROM TASKLOGENTITY WHERE isModified = 1 and characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val taskIdIndex = getColumnIndexOrThrow(statement, "taskId")
                    val logTypeIndex = getColumnIndexOrThrow(statement, "logType")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val isVerifiedIndex = getColumnIndexOrThrow(statement, "isVerified")
                    val checkInDateIndex = getColumnIndexOrThrow(statement, "checkInDate")
                    val checkInCountIndex = getColumnIndexOrThrow(statement, "checkInCount")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<TaskLogEntity>()
                    while (statement.step()){
                        listResult.add(
                            TaskLogEntity(
                                id = statement.getText(idIndex).parseUuid(),
                                taskId = statement.getText(taskIdIndex).parseUuid(),
                                logType = statement.getLong(logTypeIndex).toInt().findModeById(),
                                createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                                isVerified = statement.getLong(isVerifiedIndex).toInt() != 0,
                                checkInDate = if (statement.isNull(checkInDateIndex)) null else statement.getText(
                                    checkInDateIndex
                                ).parseDate(),
                                checkInCount = statement.getLong(checkInCountIndex).toInt(),
                                lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(
                                    lastSyncTimeIndex
                                ),
                                isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                                characterId = statement.getText(characterIdIndex)
                            )
                        )
                    }
                    listResult
                }
            }
            28 -> {
                val connection = p1 as SQLiteConnection
                // Returns every task of the character, modified or not, mapped column for column
                // as in kind 24.
                connection.prepare("SELECT * FROM TASKENTITY WHERE characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val subTitleIndex = getColumnIndexOrThrow(statement, "subTitle")
                    val iconIndex = getColumnIndexOrThrow(statement, "icon")
                    val taskDifficultyIndex = getColumnIndexOrThrow(statement, "taskDifficulty")
                    val taskTypeIndex = getColumnIndexOrThrow(statement, "taskType")
                    val statusIndex = getColumnIndexOrThrow(statement, "status")
                    val notificationDateIndex = getColumnIndexOrThrow(statement, "notificationDate")
                    val sequenceIndex = getColumnIndexOrThrow(statement, "sequence")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                    val endTimeIndex = getColumnIndexOrThrow(statement, "endTime")
                    val taskFrequencyIndex = getColumnIndexOrThrow(statement, "taskFrequency")
                    val taskClearConditionIndex = getColumnIndexOrThrow(statement, "taskClearCondition")
                    val checkInCountEveryDayIndex = getColumnIndexOrThrow(statement, "checkInCountEveryDay")
                    val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                    val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                    val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                    val listResult = ArrayList<TaskEntity>()
                    while (statement.step()){
                        listResult.add(
                            TaskEntity(
                                id = statement.getText(idIndex).parseUuid(),
                                title = statement.getText(titleIndex),
                                subTitle = if (statement.isNull(subTitleIndex)) null else
                                    statement.getText(subTitleIndex),
                                icon = if (statement.isNull(iconIndex)) null else statement.getText(iconIndex),
                                taskDifficulty = statement.getLong(taskDifficultyIndex).toInt().findPriorityById(),
                                taskType = statement.getLong(taskTypeIndex).toInt().findFlagById(),
                                status = statement.getLong(statusIndex).toInt().findStatusById(),
                                notificationDate = if (statement.isNull(notificationDateIndex)) null else (statement.getText(notificationDateIndex)).parseTime(),
                                sequence = statement.getLong(sequenceIndex),
                                createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                                endTime = if (statement.isNull(endTimeIndex)) null else Instant.fromEpochMilliseconds((statement.getLong(endTimeIndex))),
                                taskFrequency = statement.getText(taskFrequencyIndex).parseRepeatRule(),
                                taskClearCondition = statement.getText(taskClearConditionIndex).parseClearCondition(),
                                checkInCountEveryDay = statement.getLong(checkInCountEveryDayIndex).toInt(),
                                lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                                isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                                characterId = statement.getText(characterIdIndex)
                            )
                        )
                    }
                    listResult
                }
            }
            else -> {
                val connection = p1 as SQLiteConnection
                // Reads all four columns by position for each backpack row of the character.
                // Unlike kind 11 there is no filter on consumableCount, so items with a count of
                // zero are included.
                connection.prepare("SELECT id, consumableCount, lastSyncTime, characterId FROM BACKPACKENTITY where characterId = ?").use { statement->
                    statement.bindText(1, characterId)
                    val listResult = ArrayList<BackpackDTO>()

                    // Each row becomes a BackpackDTO. consumableCount is narrowed to Int, and
                    // lastSyncTime is null when the column is NULL.
                    while (statement.step()) listResult.add(BackpackDTO(
                        id = statement.getLong(0),
                        consumableCount = statement.getLong(1).toInt(),
                        lastSyncTime = if (statement.isNull(2)) null
                        else statement.getLong(2),
                        characterId = statement.getText(3)
                    ))
                    // use has already closed the statement by the time this list leaves invoke.
                    listResult
                }
            }
        }
    }
}
