package app.db.query

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.character.encodeClearCondition
import app.character.formatDate
import app.character.formatTime
import app.character.formatUuid
import app.character.getStatusId
import app.character.getTypeId
import app.character.readCounter
import app.character.rewardTypeName
import app.data.entity.AcquiredChallengeEntity
import app.data.entity.AppWidgetEntity
import app.data.entity.BackpackEntity
import app.data.entity.TorriViaDamageLogEntity
import app.data.entity.TorriViaEntity
import app.data.entity.TorriViaParticipationEntity
import app.data.entity.TorriViaRankingEntity
import app.data.entity.TorriViaRankingRemoteKeysEntity
import app.data.entity.LocalizedTextEntity
import app.data.entity.OwnedBadgeEntity
import app.data.entity.OwnedCharacterCustomizationEntity
import app.data.entity.PresetTaskEntity
import app.data.entity.RewardLogEntity
import app.data.entity.TaskEntity
import app.data.entity.TaskLogEntity
import app.model.TaskFrequency
import kotlinx.serialization.json.Json
import t7.a_2
import t7.c_2
import t7.g_2
import t7.j_2

/**
 * One adapter class serves many tables: tableIndex picks both the INSERT text returned by
 * createQuery and the branch of bind that fills its placeholders. Room prepares the statement from
 * createQuery and then calls bind for each entity. The entity parameter is typed Any?, so each
 * bind branch casts it to the type its query expects. An object of another type throws
 * ClassCastException before anything is bound.
 */
class EntityInsertAdapterSet(@JvmField val tableIndex : Int) :
    EntityInsertAdapter<Any?>() {

    // The first argument is not used.
    constructor(owner: Any?, tableIndex: Int) : this(tableIndex)

    /**
     * Picks the SQL by tableIndex. Each string has as many ? placeholders as columns, and bind has
     * to fill them in that same order. The conflict clause decides what happens when a row's
     * unique key already exists. OR REPLACE deletes the old row and inserts the new one. OR IGNORE
     * keeps the old row and skips the new one. OR ABORT fails the statement with a constraint
     * error. Any tableIndex other than 0–28, including a negative one, gets the else string.
     */
    override fun createQuery(): String {
        // Some tables appear under two indexes. Where the conflict clause differs (1/19, 10/13,
        // 12/17, 21/23), the caller chooses between overwriting and failing or skipping by
        // choosing the index. Where the text is identical (2/16, 4/15, 7/18, 9/14, 20/22), both
        // indexes produce the same statement.
        return when (tableIndex) {
            // Four columns. bind case 0 fills them as widgetId, type id, formatted taskId or NULL,
            // and background id or NULL.
            0 -> "INSERT OR REPLACE INTO `AppWidgetEntity` (`widgetId`,`type`,`taskId`,`background`) VALUES (?,?,?,?)"
            // With REPLACE, inserting a backpack row whose id already exists overwrites it. Index
            // 19 is the ABORT variant of the same column list.
            1 -> "INSERT OR REPLACE INTO `BackpackEntity` (`id`,`type`,`rarity`,`equipImage`,`createTime`,`consumableCount`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?,?)"
            // Same text as index 16. Nine placeholders, filled by bind case 2 or 16.
            2 -> "INSERT OR REPLACE INTO `boss_challenge_damage_log_entity` (`id`,`taskId`,`challengeId`,`createTime`,`checkInDate`,`damage`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?,?)"
            // Fifteen placeholders, all bound from non-null properties in case 3, so this row
            // never gets a NULL from the adapter.
            3 -> "INSERT OR REPLACE INTO `boss_challenge_entity` (`id`,`bossHealth`,`backgroundColor`,`exp`,`gem`,`year`,`month`,`bossImageUrl`,`badgeImageUrl`,`backgroundImageUrl`,`presetStrId`,`presetIntId`,`presetAgiId`,`nameId`,`badgeNameId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Fourteen placeholders. Note that isModified comes before lastSyncTime here, and bind
            // case 4 follows that order, not the order used by the damage log.
            4 -> "INSERT OR REPLACE INTO `boss_challenge_participation_entity` (`id`,`challengeId`,`taskId`,`isJoined`,`isComplete`,`totalDamage`,`is_archive`,`isModified`,`lastSyncTime`,`ranking`,`numberOfParticipants`,`bossImageUrl`,`month`,`year`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            5 -> "INSERT OR REPLACE INTO `boss_challenge_ranking_entity` (`id`,`userId`,`nickName`,`challengeId`,`ranking`,`totalDamage`,`gender`,`equippedModel`,`equippedHeadwear`,`equippedUpperwear`,`equippedLowerwear`,`equippedLeftweapon`,`equippedRightweapon`,`equippedBackjewelry`,`isNickNameValid`,`userNickName`,`eyeId`,`hairId`,`bodyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Three placeholders. prevKey and nextKey may be NULL.
            6 -> "INSERT OR REPLACE INTO `boss_challenge_ranking_remote_keys` (`repoId`,`prevKey`,`nextKey`) VALUES (?,?,?)"
            // characterId is the second column, ahead of the time columns, so bind case 7 binds it
            // at position 2.
            7 -> "INSERT OR REPLACE INTO `acquired_challenge_entity` (`challengeId`,`characterId`,`acquireTime`,`lastSyncTime`,`isModified`) VALUES (?,?,?,?,?)"
            // Seven placeholders: the id plus six language text columns. The column names differ
            // from the entity property names, and bind case 8 maps them.
            8 -> "INSERT OR REPLACE INTO `localized_text_entity` (`id`,`zh`,`ja`,`en`,`zh_rHK`,`zh_rTW`,`ko`) VALUES (?,?,?,?,?,?,?)"
            9 -> "INSERT OR REPLACE INTO `owned_boss_challenge_badge_entity` (`challengeId`,`createTime`,`isModified`,`lastSyncTime`,`imageUrl`,`nameId`,`characterId`) VALUES (?,?,?,?,?,?,?)"
            // OR IGNORE: if the customization key already exists, the stored row, including its
            // createTime, is kept unchanged. Index 13 is the REPLACE variant.
            10 -> "INSERT OR IGNORE INTO `owned_character_customization` (`characterCustomizationId`,`createTime`,`isModified`,`lastSyncTime`,`characterId`) VALUES (?,?,?,?,?)"
            11 -> "INSERT OR REPLACE INTO `preset_task_entity` (`id`,`titleId`,`subTitleId`,`iconName`,`taskType`,`totalCheckInCount`) VALUES (?,?,?,?,?,?)"
            // OR ABORT: inserting a reward log whose id already exists raises a constraint error
            // instead of overwriting. Index 17 overwrites instead.
            12 -> "INSERT OR ABORT INTO `RewardLogEntity` (`id`,`createTime`,`date`,`type`,`taskId`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?)"
            13 -> "INSERT OR REPLACE INTO `owned_character_customization` (`characterCustomizationId`,`createTime`,`isModified`,`lastSyncTime`,`characterId`) VALUES (?,?,?,?,?)"
            14 -> "INSERT OR REPLACE INTO `owned_boss_challenge_badge_entity` (`challengeId`,`createTime`,`isModified`,`lastSyncTime`,`imageUrl`,`nameId`,`characterId`) VALUES (?,?,?,?,?,?,?)"
            15 -> "INSERT OR REPLACE INTO `boss_challenge_participation_entity` (`id`,`challengeId`,`taskId`,`isJoined`,`isComplete`,`totalDamage`,`is_archive`,`isModified`,`lastSyncTime`,`ranking`,`numberOfParticipants`,`bossImageUrl`,`month`,`year`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            16 -> "INSERT OR REPLACE INTO `boss_challenge_damage_log_entity` (`id`,`taskId`,`challengeId`,`createTime`,`checkInDate`,`damage`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?,?)"
            17 -> "INSERT OR REPLACE INTO `RewardLogEntity` (`id`,`createTime`,`date`,`type`,`taskId`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?)"
            18 -> "INSERT OR REPLACE INTO `acquired_challenge_entity` (`challengeId`,`characterId`,`acquireTime`,`lastSyncTime`,`isModified`) VALUES (?,?,?,?,?)"
            // ABORT variant of index 1. A duplicate backpack id fails the insert rather than
            // replacing the row.
            19 -> "INSERT OR ABORT INTO `BackpackEntity` (`id`,`type`,`rarity`,`equipImage`,`createTime`,`consumableCount`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?,?)"
            // Seventeen placeholders, the widest insert here. Index 22 is identical.
            20 -> "INSERT OR REPLACE INTO `TaskEntity` (`id`,`title`,`subTitle`,`icon`,`taskDifficulty`,`taskType`,`status`,`notificationDate`,`sequence`,`createTime`,`endTime`,`taskFrequency`,`taskClearCondition`,`checkInCountEveryDay`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            21 -> "INSERT OR REPLACE INTO `TaskLogEntity` (`id`,`taskId`,`logType`,`createTime`,`isVerified`,`checkInDate`,`checkInCount`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            22 -> "INSERT OR REPLACE INTO `TaskEntity` (`id`,`title`,`subTitle`,`icon`,`taskDifficulty`,`taskType`,`status`,`notificationDate`,`sequence`,`createTime`,`endTime`,`taskFrequency`,`taskClearCondition`,`checkInCountEveryDay`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // ABORT variant of index 21. A duplicate task log id raises an error rather than
            // replacing the row.
            23 -> "INSERT OR ABORT INTO `TaskLogEntity` (`id`,`taskId`,`logType`,`createTime`,`isVerified`,`checkInDate`,`checkInCount`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            24 -> "INSERT OR REPLACE INTO `user_activity_event` (`id`,`createTime`,`type`,`hasUpload`,`timeZone`) VALUES (?,?,?,?,?)"
            // Indexes 25–28 bind from types named by short letters. Their bind branches copy
            // fields a, b and c into these columns in order.
            25 -> "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
            26 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
            27 -> "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)"
            28 -> "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)"
            else -> "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"
        }
    }

    /**
     * Fills the prepared statement's placeholders. Positions are 1-based and must follow the
     * column order of the createQuery string for the same tableIndex. Nullable values are bound
     * with bindNull when null. Booleans become 1L or 0L, enum-like values become their id, UUIDs
     * go through formatUuid as text, and dates go through formatDate or formatTime as text.
     */
    override fun bind(
        statement: SQLiteStatement,
        entity: Any?,
    ) {
        // Uses the same tableIndex as createQuery, so the cast in each branch matches the table
        // named by the SQL. Passing a different entity class throws at the cast.
        when (tableIndex) {
            0 -> {
                // A null entity fails this cast, because the target type is non-null.
                val param = entity as AppWidgetEntity
                statement.bindLong(1, param.widgetId.toLong())
                // The enum is stored by its numeric id. For example, a type whose id is 2 is
                // written as 2L in column `type`.
                statement.bindLong(2, param.type.id.toLong())
                // A missing taskId skips formatUuid and binds NULL at position 3. A present one is
                // stored as the text formatUuid returns.
                val _tmpTaskId = param.taskId
                val _tmp = if (_tmpTaskId != null) {
                    formatUuid(_tmpTaskId)
                } else {
                    null
                }
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp)
                }
                // The safe call makes a null background yield a null id, so column 4 becomes NULL
                // rather than throwing.
                val _tmpBackground = param.background?.id
                if (_tmpBackground == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpBackground.toLong())
                }
            }
            1 -> {
                // Nine columns in query order: id, type id, rarity id, image, createTime, count,
                // lastSyncTime, modified flag, characterId.
                val param = entity as BackpackEntity
                statement.bindLong(1, param.id.toLong())
                statement.bindLong(2, param.type.id.toLong())
                statement.bindLong(3, param.rarity.id.toLong())
                statement.bindText(4, param.equipImage)
                // createTime is not bound directly. The long stored is whatever readCounter
                // returns for it, and the same conversion is used for every createTime column in
                // this class.
                statement.bindLong(5, readCounter(param.createTime))
                statement.bindLong(6, param.consumableCount.toLong())
                // A null lastSyncTime becomes SQL NULL. Otherwise the value is widened with toLong
                // before binding.
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpLastSyncTime.toLong())
                }
                // Example: isModified true binds 1 at position 8, false binds 0.
                val _tmp = if (param.isModified) 1L else 0L
                statement.bindLong(8, _tmp)
                // characterId is bound with bindText without a null check, so the property must
                // hold a value.
                statement.bindText(9, param.characterId)
            }
            2 -> {
                // Both id and taskId are non-null here and go through formatUuid. Only
                // lastSyncTime can be NULL in this row.
                val param = entity as TorriViaDamageLogEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindText(2, formatUuid(param.taskId))
                statement.bindLong(3, param.challengeId.toLong())
                statement.bindLong(4, readCounter(param.createTime))
                // checkInDate is stored as the text formatDate produces, not as a number.
                statement.bindText(5, formatDate(param.checkInDate))
                statement.bindLong(6, param.damage.toLong())
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpLastSyncTime.toLong())
                }
                val _tmp_1 = if (param.isModified) 1L else 0L
                statement.bindLong(8, _tmp_1)
                statement.bindText(9, param.characterId)
            }
            3 -> {
                // Every property is bound straight across, with ints widened to long and strings
                // as text. There are no null branches, matching the non-null columns of query 3.
                val param = entity as TorriViaEntity
                statement.bindLong(1, param.id.toLong())
                statement.bindLong(2, param.bossHealth.toLong())
                statement.bindText(3, param.backgroundColor)
                statement.bindLong(4, param.exp.toLong())
                statement.bindLong(5, param.gem.toLong())
                statement.bindLong(6, param.year.toLong())
                statement.bindLong(7, param.month.toLong())
                statement.bindText(8, param.bossImageUrl)
                statement.bindText(9, param.badgeImageUrl)
                statement.bindText(10, param.backgroundImageUrl)
                statement.bindLong(11, param.presetStrId.toLong())
                statement.bindLong(12, param.presetIntId.toLong())
                statement.bindLong(13, param.presetAgiId.toLong())
                statement.bindLong(14, param.nameId.toLong())
                statement.bindLong(15, param.badgeNameId.toLong())
            }
            4 -> {
                // Row id is a UUID stored as formatted text, while challengeId is a plain integer.
                val param = entity as TorriViaParticipationEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindLong(2, param.challengeId.toLong())
                // taskId is optional for a participation row. When it is null, position 3 gets
                // NULL instead of a formatted UUID.
                val _tmpTaskId = param.taskId
                val _tmp = if (_tmpTaskId != null) {
                    formatUuid(_tmpTaskId)
                } else {
                    null
                }
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp)
                }
                // Three flags follow: isJoined at 4, isComplete at 5, and isArchive at 7 (column
                // `is_archive`). Each is stored as 1 or 0.
                val _tmp_1 = if (param.isJoined) 1L else 0L
                statement.bindLong(4, _tmp_1)
                val _tmp_2 = if (param.isComplete) 1L else 0L
                statement.bindLong(5, _tmp_2)
                statement.bindLong(6, param.totalDamage.toLong())
                val _tmp_3 = if (param.isArchive) 1L else 0L
                statement.bindLong(7, _tmp_3)
                // isModified is at position 8 and lastSyncTime at 9 here, the reverse of the
                // backpack and damage-log layout, because the column list of query 4 orders them
                // this way.
                val _tmp_4 = if (param.isModified) 1L else 0L
                statement.bindLong(8, _tmp_4)
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpLastSyncTime.toLong())
                }
                // ranking and numberOfParticipants are each independently bound as NULL when
                // absent.
                val _tmpRanking = param.ranking
                if (_tmpRanking == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpRanking.toLong())
                }
                val _tmpNumberOfParticipants = param.numberOfParticipants
                if (_tmpNumberOfParticipants == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpNumberOfParticipants.toLong())
                }
                // The last three values are non-null: bossImageUrl as text, then month and year as
                // longs.
                statement.bindText(12, param.bossImageUrl)
                statement.bindLong(13, param.month.toLong())
                statement.bindLong(14, param.year.toLong())
            }
            5 -> {
                // Nineteen placeholders are filled in the order of query 5.
                val param = entity as TorriViaRankingEntity
                statement.bindLong(1, param.id.toLong())
                // userId is passed to bindLong without toLong, so it is already a Long.
                statement.bindLong(2, param.userId)
                statement.bindText(3, param.nickName)
                statement.bindLong(4, param.challengeId.toLong())
                statement.bindLong(5, param.ranking.toLong())
                statement.bindLong(6, param.totalDamage.toLong())
                statement.bindLong(7, param.gender.toLong())
                // Each of the seven equipped slots, positions 8 through 14, is nullable text. An
                // empty slot binds NULL rather than an empty string.
                val _tmpEquippedModel = param.equippedModel
                if (_tmpEquippedModel == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpEquippedModel)
                }
                val _tmpEquippedHeadwear = param.equippedHeadwear
                if (_tmpEquippedHeadwear == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpEquippedHeadwear)
                }
                val _tmpEquippedUpperwear = param.equippedUpperwear
                if (_tmpEquippedUpperwear == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpEquippedUpperwear)
                }
                val _tmpEquippedLowerwear = param.equippedLowerwear
                if (_tmpEquippedLowerwear == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpEquippedLowerwear)
                }
                val _tmpEquippedLeftweapon = param.equippedLeftweapon
                if (_tmpEquippedLeftweapon == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpEquippedLeftweapon)
                }
                val _tmpEquippedRightweapon = param.equippedRightweapon
                if (_tmpEquippedRightweapon == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpEquippedRightweapon)
                }
                val _tmpEquippedBackjewelry = param.equippedBackjewelry
                if (_tmpEquippedBackjewelry == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpEquippedBackjewelry)
                }
                // isNickNameValid is stored as 1 or 0 at position 15, between the equipment slots
                // and userNickName.
                val _tmp = if (param.isNickNameValid) 1L else 0L
                statement.bindLong(15, _tmp)
                statement.bindText(16, param.userNickName)
                // eyeId, hairId and bodyId are bound without toLong, so they are Long values. Each
                // becomes NULL at 17, 18 or 19 when missing.
                val _tmpEyeId = param.eyeId
                if (_tmpEyeId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpEyeId)
                }
                val _tmpHairId = param.hairId
                if (_tmpHairId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpHairId)
                }
                val _tmpBodyId = param.bodyId
                if (_tmpBodyId == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmpBodyId)
                }
            }
            6 -> {
                // repoId is the key column. prevKey and nextKey are independently NULL when
                // absent, e.g. prevKey null and nextKey 3 bind NULL and 3.
                val param = entity as TorriViaRankingRemoteKeysEntity
                statement.bindLong(1, param.repoId.toLong())
                val _tmpPrevKey = param.prevKey
                if (_tmpPrevKey == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpPrevKey.toLong())
                }
                val _tmpNextKey = param.nextKey
                if (_tmpNextKey == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpNextKey.toLong())
                }
            }
            7 -> {
                // Binding order is challengeId, characterId, acquireTime, lastSyncTime,
                // isModified, matching query 7 rather than the ordering used by other entities.
                val param = entity as AcquiredChallengeEntity
                statement.bindLong(1, param.challengeId.toLong())
                statement.bindText(2, param.characterId)
                // acquireTime is optional. Its time value is stored as a long, and a null
                // acquireTime short-circuits to NULL at position 3.
                val _tmp = param.acquireTime?.time
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp)
                }
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLastSyncTime.toLong())
                }
                val _tmp_1 = if (param.isModified) 1L else 0L
                statement.bindLong(5, _tmp_1)
            }
            8 -> {
                // Property names map onto the column names: zhText→zh, jaText→ja, enText→en,
                // zhHkText→zh_rHK, zhTwText→zh_rTW, koText→ko. All are bound without null checks.
                val param = entity as LocalizedTextEntity
                statement.bindLong(1, param.id.toLong())
                statement.bindText(2, param.zhText)
                statement.bindText(3, param.jaText)
                statement.bindText(4, param.enText)
                statement.bindText(5, param.zhHkText)
                statement.bindText(6, param.zhTwText)
                statement.bindText(7, param.koText)
            }
            9 -> {
                // Query 9 lists createTime, isModified, lastSyncTime, so the modified flag is
                // bound at 3 before the nullable sync time at 4.
                val param = entity as OwnedBadgeEntity
                statement.bindLong(1, param.challengeId.toLong())
                statement.bindLong(2, readCounter(param.createTime))
                val _tmp = if (param.isModified) 1L else 0L
                statement.bindLong(3, _tmp)
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLastSyncTime.toLong())
                }
                statement.bindText(5, param.imageUrl)
                statement.bindLong(6, param.nameId.toLong())
                statement.bindText(7, param.characterId)
            }
            10 -> {
                // Used with the OR IGNORE query. The bound values are the same as case 13; only
                // the conflict handling differs.
                val param = entity as OwnedCharacterCustomizationEntity
                statement.bindLong(1, param.characterCustomizationId.toLong())
                statement.bindLong(2, readCounter(param.createTime))
                val _tmp = if (param.isModified) 1L else 0L
                statement.bindLong(3, _tmp)
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLastSyncTime.toLong())
                }
                statement.bindText(5, param.characterId)
            }
            11 -> {
                // taskType is stored by its id, and the other five values are non-null ints and
                // text.
                val param = entity as PresetTaskEntity
                statement.bindLong(1, param.id.toLong())
                statement.bindLong(2, param.titleId.toLong())
                statement.bindLong(3, param.subTitleId.toLong())
                statement.bindText(4, param.iconName)
                statement.bindLong(5, param.taskType.id.toLong())
                statement.bindLong(6, param.totalCheckInCount.toLong())
            }
            12 -> {
                // type is stored as the text rewardTypeName returns, not as a numeric id, so the
                // column holds a name.
                val param = entity as RewardLogEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindLong(2, readCounter(param.createTime))
                statement.bindText(3, formatDate(param.date))
                statement.bindText(4, rewardTypeName(param.type))
                // A reward log can lack a task. A null taskId binds NULL at 5, otherwise the
                // formatted UUID.
                val _tmpTaskId = param.taskId
                val _tmp = if (_tmpTaskId != null) {
                    formatUuid(_tmpTaskId)
                } else {
                    null
                }
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp)
                }
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpLastSyncTime.toLong())
                }
                val _tmp_1 = if (param.isModified) 1L else 0L
                statement.bindLong(7, _tmp_1)
                statement.bindText(8, param.characterId)
            }
            13 -> {
                // Same binding as case 10, paired with the OR REPLACE query, so an existing
                // customization row is overwritten.
                val param = entity as OwnedCharacterCustomizationEntity
                statement.bindLong(1, param.characterCustomizationId.toLong())
                statement.bindLong(2, readCounter(param.createTime))
                val _tmp = if (param.isModified) 1L else 0L
                statement.bindLong(3, _tmp)
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLastSyncTime.toLong())
                }
                statement.bindText(5, param.characterId)
            }
            14 -> {
                // Same binding as case 9. Both queries are OR REPLACE.
                val param = entity as OwnedBadgeEntity
                statement.bindLong(1, param.challengeId.toLong())
                statement.bindLong(2, readCounter(param.createTime))
                val _tmp = if (param.isModified) 1L else 0L
                statement.bindLong(3, _tmp)
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLastSyncTime.toLong())
                }
                statement.bindText(5, param.imageUrl)
                statement.bindLong(6, param.nameId.toLong())
                statement.bindText(7, param.characterId)
            }
            15 -> {
                // Same binding as case 4, for the identical participation query.
                val param = entity as TorriViaParticipationEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindLong(2, param.challengeId.toLong())
                val _tmpTaskId = param.taskId
                val _tmp = if (_tmpTaskId != null) {
                    formatUuid(_tmpTaskId)
                } else {
                    null
                }
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp)
                }
                val _tmp_1 = if (param.isJoined) 1L else 0L
                statement.bindLong(4, _tmp_1)
                val _tmp_2 = if (param.isComplete) 1L else 0L
                statement.bindLong(5, _tmp_2)
                statement.bindLong(6, param.totalDamage.toLong())
                val _tmp_3 = if (param.isArchive) 1L else 0L
                statement.bindLong(7, _tmp_3)
                val _tmp_4 = if (param.isModified) 1L else 0L
                statement.bindLong(8, _tmp_4)
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpLastSyncTime.toLong())
                }
                val _tmpRanking = param.ranking
                if (_tmpRanking == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpRanking.toLong())
                }
                val _tmpNumberOfParticipants = param.numberOfParticipants
                if (_tmpNumberOfParticipants == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpNumberOfParticipants.toLong())
                }
                statement.bindText(12, param.bossImageUrl)
                statement.bindLong(13, param.month.toLong())
                statement.bindLong(14, param.year.toLong())
            }
            16 -> {
                // Same binding as case 2, for the identical damage-log query.
                val param = entity as TorriViaDamageLogEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindText(2, formatUuid(param.taskId))
                statement.bindLong(3, param.challengeId.toLong())
                statement.bindLong(4, readCounter(param.createTime))
                statement.bindText(5, formatDate(param.checkInDate))
                statement.bindLong(6, param.damage.toLong())
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpLastSyncTime.toLong())
                }
                val _tmp = if (param.isModified) 1L else 0L
                statement.bindLong(8, _tmp)
                statement.bindText(9, param.characterId)
            }
            17 -> {
                // Same binding as case 12, but paired with OR REPLACE, so a repeated reward id
                // overwrites instead of failing.
                val param = entity as RewardLogEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindLong(2, readCounter(param.createTime))
                statement.bindText(3, formatDate(param.date))
                statement.bindText(4, rewardTypeName(param.type))
                val _tmpTaskId = param.taskId
                val _tmp = if (_tmpTaskId != null) {
                    formatUuid(_tmpTaskId)
                } else {
                    null
                }
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp)
                }
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpLastSyncTime.toLong())
                }
                val _tmp_1 = if (param.isModified) 1L else 0L
                statement.bindLong(7, _tmp_1)
                statement.bindText(8, param.characterId)
            }
            18 -> {
                // Same binding as case 7, for the identical acquired-challenge query.
                val param = entity as AcquiredChallengeEntity
                statement.bindLong(1, param.challengeId.toLong())
                statement.bindText(2, param.characterId)
                val _tmp = param.acquireTime?.time
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp)
                }
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLastSyncTime.toLong())
                }
                val _tmp_1 = if (param.isModified) 1L else 0L
                statement.bindLong(5, _tmp_1)
            }
            19 -> {
                // Same binding as case 1, but paired with the OR ABORT query.
                val param = entity as BackpackEntity
                statement.bindLong(1, param.id.toLong())
                statement.bindLong(2, param.type.id.toLong())
                statement.bindLong(3, param.rarity.id.toLong())
                statement.bindText(4, param.equipImage)
                statement.bindLong(5, readCounter(param.createTime))
                statement.bindLong(6, param.consumableCount.toLong())
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpLastSyncTime.toLong())
                }
                val _tmp = if (param.isModified) 1L else 0L
                statement.bindLong(8, _tmp)
                statement.bindText(9, param.characterId)
            }
            20 -> {
                // Seventeen values are filled in the column order of query 20. Only subTitle,
                // icon, endTime and lastSyncTime can be NULL.
                val param = entity as TaskEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindText(2, param.title)
                // subTitle and icon are optional text. Each binds NULL rather than an empty string
                // when missing.
                val _tmpSubTitle = param.subTitle
                if (_tmpSubTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpSubTitle)
                }
                val _tmpIcon = param.icon
                if (_tmpIcon == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpIcon)
                }
                // Difficulty and type are stored by their id. status is converted through
                // getStatusId before widening to long.
                statement.bindLong(5, param.taskDifficulty.id.toLong())
                statement.bindLong(6, param.taskType.id.toLong())
                statement.bindLong(7, getStatusId(param.status).toLong())
                // notificationDate is stored as the text formatTime returns, and it has no null
                // branch.
                statement.bindText(8, formatTime(param.notificationDate))
                statement.bindLong(9, param.sequence.toLong())
                statement.bindLong(10, readCounter(param.createTime))
                // endTime is optional. Its time value is stored as a long, or NULL when the task
                // has no end.
                val _tmp = param.endTime?.time
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmp)
                }
                // taskFrequency is serialized to a JSON string with the TaskFrequency serializer
                // from kotlinx.serialization. Changing that class's serial form changes what is
                // stored in this column.
                statement.bindText(12, Json.encodeToString(TaskFrequency.Companion.serializer(), param.taskFrequency))
                // The clear condition is stored as the text encodeClearCondition produces.
                statement.bindText(13, encodeClearCondition(param.taskClearCondition))
                statement.bindLong(14, param.checkInCountEveryDay.toLong())
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpLastSyncTime.toLong())
                }
                val _tmp_1 = if (param.isModified) 1L else 0L
                statement.bindLong(16, _tmp_1)
                statement.bindText(17, param.characterId)
            }
            21 -> {
                // Both id and taskId are required UUIDs stored as formatted text. logType is
                // stored through getTypeId as a number.
                val param = entity as TaskLogEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindText(2, formatUuid(param.taskId))
                statement.bindLong(3, getTypeId(param.logType).toLong())
                statement.bindLong(4, readCounter(param.createTime))
                // isVerified is stored as 1 or 0 at position 5.
                val _tmp = if (param.isVerified) 1L else 0L
                statement.bindLong(5, _tmp)
                // checkInDate is stored as its toString text. A null date binds NULL at 6, unlike
                // the damage log, where the date is required and goes through formatDate.
                val _tmp_1 = param.checkInDate?.toString()
                if (_tmp_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmp_1)
                }
                statement.bindLong(7, param.checkInCount.toLong())
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpLastSyncTime.toLong())
                }
                val _tmp_2 = if (param.isModified) 1L else 0L
                statement.bindLong(9, _tmp_2)
                statement.bindText(10, param.characterId)
            }
            22 -> {
                // Same binding as case 20, for the identical TaskEntity query.
                val param = entity as TaskEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindText(2, param.title)
                val _tmpSubTitle = param.subTitle
                if (_tmpSubTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpSubTitle)
                }
                val _tmpIcon = param.icon
                if (_tmpIcon == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpIcon)
                }
                statement.bindLong(5, param.taskDifficulty.id.toLong())
                statement.bindLong(6, param.taskType.id.toLong())
                statement.bindLong(7, getStatusId(param.status).toLong())
                statement.bindText(8, formatTime(param.notificationDate))
                statement.bindLong(9, param.sequence.toLong())
                statement.bindLong(10, readCounter(param.createTime))
                val _tmp = param.endTime?.time
                if (_tmp == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmp)
                }
                statement.bindText(12, Json.encodeToString(TaskFrequency.Companion.serializer(), param.taskFrequency))
                statement.bindText(13, encodeClearCondition(param.taskClearCondition))
                statement.bindLong(14, param.checkInCountEveryDay.toLong())
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpLastSyncTime.toLong())
                }
                val _tmp_1 = if (param.isModified) 1L else 0L
                statement.bindLong(16, _tmp_1)
                statement.bindText(17, param.characterId)
            }
            23 -> {
                // Same binding as case 21, paired with OR ABORT, so a repeated task log id raises
                // a constraint error.
                val param = entity as TaskLogEntity
                statement.bindText(1, formatUuid(param.id))
                statement.bindText(2, formatUuid(param.taskId))
                statement.bindLong(3, getTypeId(param.logType).toLong())
                statement.bindLong(4, readCounter(param.createTime))
                val _tmp = if (param.isVerified) 1L else 0L
                statement.bindLong(5, _tmp)
                val _tmp_1 = param.checkInDate?.toString()
                if (_tmp_1 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmp_1)
                }
                statement.bindLong(7, param.checkInCount.toLong())
                val _tmpLastSyncTime = param.lastSyncTime
                if (_tmpLastSyncTime == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpLastSyncTime.toLong())
                }
                val _tmp_2 = if (param.isModified) 1L else 0L
                statement.bindLong(9, _tmp_2)
                statement.bindText(10, param.characterId)
            }
            24 -> {
                entity ?: throw NullPointerException()
                throw ClassCastException()
            }
            25 -> {
                // Fields a and b fill the two text placeholders of query 25 in order.
                val param = entity as a_2
                statement.bindText(1, param.a)
                statement.bindText(2, param.b)
            }
            26 -> {
                // a is bound as text and b as a long without conversion, matching the two
                // placeholders of query 26.
                val param = entity as c_2
                statement.bindText(1, param.a)
                statement.bindLong(2, param.b)
            }
            27 -> {
                // a is bound as text, then b and c are widened with toLong for the second and
                // third placeholders of query 27.
                val param = entity as g_2
                statement.bindText(1, param.a)
                statement.bindLong(2, param.b.toLong())
                statement.bindLong(3, param.c.toLong())
            }
            28 -> {
                // Both fields are text and fill the two placeholders of query 28 in order.
                val param = entity as j_2
                statement.bindText(1, param.a)
                statement.bindText(2, param.b)
            }
            else -> {
                entity ?: throw NullPointerException()
                throw ClassCastException()
            }
        }
    }
}
