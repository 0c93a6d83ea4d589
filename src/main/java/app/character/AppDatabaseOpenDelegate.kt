/*
 * Builds, checks and resets the version 9 schema of the app database for Room: nineteen app tables
 * plus Room's own room_master_table. createAllTables runs one CREATE TABLE IF NOT EXISTS per table
 * and then writes the identity hash, and dropAllTables removes the same nineteen tables.
 * onValidateSchema rebuilds an expected TableInfo for each table and compares it with what
 * TableInfo.read finds on the live connection, stopping at the first table that differs. The
 * CREATE statements and the expected column lists describe the same schema twice, so a changed
 * column, type, nullability, key position or default must be changed in both places. onOpen hands
 * each opened connection to the database's invalidation tracker, and onPreMigrate clears FTS sync
 * triggers before migration steps run.
 */
package app.character

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL as executeSql
import studio.melsaro.data.repository.local.AppDataBase_Impl

/**
 * Open delegate for [AppDataBase_Impl] providing schema creation, migration, and validation logic.
 */
class AppDatabaseOpenDelegate(val database: AppDataBase_Impl) : RoomOpenDelegate(
    version = 9,
    identityHash = "b91a0d57b7d2fd64b2eada8fea89b591",
    legacyIdentityHash = "67e3343c5d80d6b42c21c14750dcf844"
) {
    /**
     * Room calls this on a newly created database and after a destructive reset that first ran
     * dropAllTables. Every statement uses IF NOT EXISTS, so a table that already exists keeps its
     * rows and its old columns untouched; a stale table is not repaired here and is only caught
     * later by onValidateSchema. Each clause (column type, NOT NULL, DEFAULT, PRIMARY KEY order)
     * must match the TableInfo built for the same table in onValidateSchema, or a freshly created
     * file fails its own validation.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL and the single integer id is the whole primary key, so inserts
        // must supply all six values.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `preset_task_entity` (`id` INTEGER NOT NULL, `titleId` INTEGER NOT NULL, `subTitleId` INTEGER NOT NULL, `iconName` TEXT NOT NULL, `taskType` INTEGER NOT NULL, `totalCheckInCount` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // One TEXT column per locale name, all NOT NULL with no default, so a row cannot be
        // written unless every locale column has a value.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `localized_text_entity` (`id` INTEGER NOT NULL, `zh` TEXT NOT NULL, `ja` TEXT NOT NULL, `en` TEXT NOT NULL, `zh_rHK` TEXT NOT NULL, `zh_rTW` TEXT NOT NULL, `ko` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // prevKey and nextKey are the only nullable columns and repoId alone is the key, so each
        // repoId holds at most one row.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `boss_challenge_ranking_remote_keys` (`repoId` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`repoId`))"
        )
        // The equipped* columns and eyeId, hairId and bodyId are nullable; every other column is
        // NOT NULL, including both nickName and userNickName.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `boss_challenge_ranking_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `challengeId` INTEGER NOT NULL, `ranking` INTEGER NOT NULL, `totalDamage` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `equippedModel` TEXT, `equippedHeadwear` TEXT, `equippedUpperwear` TEXT, `equippedLowerwear` TEXT, `equippedLeftweapon` TEXT, `equippedRightweapon` TEXT, `equippedBackjewelry` TEXT, `isNickNameValid` INTEGER NOT NULL, `userNickName` TEXT NOT NULL, `eyeId` INTEGER, `hairId` INTEGER, `bodyId` INTEGER, PRIMARY KEY(`id`))"
        )
        // is_archive is the only column in this table with a DEFAULT, and onValidateSchema expects
        // exactly the text 0 for it; isModified here has no default and must be given on insert.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `boss_challenge_participation_entity` (`id` TEXT NOT NULL, `challengeId` INTEGER NOT NULL, `taskId` TEXT, `isJoined` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, `totalDamage` INTEGER NOT NULL, `is_archive` INTEGER NOT NULL DEFAULT 0, `isModified` INTEGER NOT NULL, `lastSyncTime` INTEGER, `ranking` INTEGER, `numberOfParticipants` INTEGER, `bossImageUrl` TEXT NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // The key is the pair (challengeId, characterId), so one challengeId can appear once for
        // each characterId. characterId carries DEFAULT '' and is declared last but is second in
        // the key, which is what the key position 2 in onValidateSchema reflects.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `owned_boss_challenge_badge_entity` (`challengeId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isModified` INTEGER NOT NULL, `lastSyncTime` INTEGER, `imageUrl` TEXT NOT NULL, `nameId` INTEGER NOT NULL, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`challengeId`, `characterId`))"
        )
        // The key is id alone; characterId is NOT NULL with DEFAULT '' but is not part of the key,
        // so two rows with the same id and different characterId values collide.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `boss_challenge_damage_log_entity` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `challengeId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `checkInDate` TEXT NOT NULL, `damage` INTEGER NOT NULL, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
        )
        // Every column is NOT NULL with no default, so inserting a row requires all fifteen
        // values.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `boss_challenge_entity` (`id` INTEGER NOT NULL, `bossHealth` INTEGER NOT NULL, `backgroundColor` TEXT NOT NULL, `exp` INTEGER NOT NULL, `gem` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `bossImageUrl` TEXT NOT NULL, `badgeImageUrl` TEXT NOT NULL, `backgroundImageUrl` TEXT NOT NULL, `presetStrId` INTEGER NOT NULL, `presetIntId` INTEGER NOT NULL, `presetAgiId` INTEGER NOT NULL, `nameId` INTEGER NOT NULL, `badgeNameId` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Keyed by widgetId alone; taskId and background are nullable, so a row can exist without
        // either.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `AppWidgetEntity` (`widgetId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `taskId` TEXT, `background` INTEGER, PRIMARY KEY(`widgetId`))"
        )
        // Composite key (id, characterId). Unlike most tables here, isModified has DEFAULT 0, so
        // an insert that omits it still succeeds.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `BackpackEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `rarity` INTEGER NOT NULL, `equipImage` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `consumableCount` INTEGER NOT NULL, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL DEFAULT 0, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`, `characterId`))"
        )
        // All seven columns are NOT NULL with no default; the buff and rarity columns are stored
        // as INTEGER.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `ShopItemEntity` (`id` INTEGER NOT NULL, `agilityBuff` INTEGER NOT NULL, `imageName` TEXT NOT NULL, `intelligenceBuff` INTEGER NOT NULL, `rarity` INTEGER NOT NULL, `strengthBuff` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Three NOT NULL columns with id as the key.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `achievement_entity` (`id` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `imageName` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // The key is the TEXT id; subTitle, icon, notificationDate, endTime and lastSyncTime are
        // nullable, and characterId has a DEFAULT but is not part of the key.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `TaskEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `icon` TEXT, `taskDifficulty` INTEGER NOT NULL, `taskType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `notificationDate` TEXT, `sequence` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `endTime` INTEGER, `taskFrequency` TEXT NOT NULL, `taskClearCondition` TEXT NOT NULL, `checkInCountEveryDay` INTEGER NOT NULL, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
        )
        // Here taskId is NOT NULL while checkInDate is nullable, the reverse of the damage log
        // table, where checkInDate is NOT NULL.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `TaskLogEntity` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `logType` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `checkInDate` TEXT, `checkInCount` INTEGER NOT NULL, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
        )
        // taskId is nullable in this table, so a reward row does not need to refer to a task; date
        // and type are NOT NULL TEXT.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `RewardLogEntity` (`id` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `taskId` TEXT, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
        )
        // This table has no characterId, lastSyncTime or isModified column, unlike the other
        // per-user log tables; hasUpload is a NOT NULL INTEGER.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `user_activity_event` (`id` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `hasUpload` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )
        // Composite key (challengeId, characterId) where characterId is NOT NULL without a
        // DEFAULT, so every insert must name it; isModified defaults to 0.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `acquired_challenge_entity` (`challengeId` INTEGER NOT NULL, `characterId` TEXT NOT NULL, `acquireTime` INTEGER, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`challengeId`, `characterId`))"
        )
        // Three NOT NULL columns keyed by the integer id.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `character_customization` (`id` INTEGER NOT NULL, `imageName` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // Composite key (characterCustomizationId, characterId), with characterId declared last,
        // defaulting to '' and second in the key.
        connection.executeSql(
            "CREATE TABLE IF NOT EXISTS `owned_character_customization` (`characterCustomizationId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isModified` INTEGER NOT NULL, `lastSyncTime` INTEGER, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`characterCustomizationId`, `characterId`))"
        )
        // Room's own bookkeeping table; it is created here but is neither dropped by dropAllTables
        // nor checked by onValidateSchema.
        connection.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row no matter how often this runs.
        // The hash literal must stay equal to the identityHash passed to the constructor, because
        // Room reads this row back on later opens and compares it with that value.
        connection.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b91a0d57b7d2fd64b2eada8fea89b591')")
    }

    /**
     * Drops the same nineteen tables that createAllTables creates, used for a destructive reset
     * before createAllTables runs again. IF EXISTS lets it run on a partly built file without
     * errors, and no table declares a foreign key, so the order of the drops does not matter.
     * room_master_table is left in place; the following createAllTables overwrites its row.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.executeSql("DROP TABLE IF EXISTS `preset_task_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `localized_text_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `boss_challenge_ranking_remote_keys`")
        connection.executeSql("DROP TABLE IF EXISTS `boss_challenge_ranking_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `boss_challenge_participation_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `owned_boss_challenge_badge_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `boss_challenge_damage_log_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `boss_challenge_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `AppWidgetEntity`")
        connection.executeSql("DROP TABLE IF EXISTS `BackpackEntity`")
        connection.executeSql("DROP TABLE IF EXISTS `ShopItemEntity`")
        connection.executeSql("DROP TABLE IF EXISTS `achievement_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `TaskEntity`")
        connection.executeSql("DROP TABLE IF EXISTS `TaskLogEntity`")
        connection.executeSql("DROP TABLE IF EXISTS `RewardLogEntity`")
        connection.executeSql("DROP TABLE IF EXISTS `user_activity_event`")
        connection.executeSql("DROP TABLE IF EXISTS `acquired_challenge_entity`")
        connection.executeSql("DROP TABLE IF EXISTS `character_customization`")
        connection.executeSql("DROP TABLE IF EXISTS `owned_character_customization`")
    }

    /**
     * Nothing is seeded after creation, so every table starts empty on a new database.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    /**
     * Runs each time a connection is opened, after creation or migration and validation.
     */
    override fun onOpen(connection: SQLiteConnection) {
        // Registers the connection with the database's invalidation tracker so that writes to
        // these tables can be reported to observers of them.
        database.internalInitInvalidationTracker(connection)
    }

    /**
     * Room calls this before running migration steps on an existing file.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS content sync triggers before any migration step changes tables.
        DBUtil.dropFtsSyncTriggers(connection)
    }

    /**
     * No extra work after migrations; the schema is checked next by onValidateSchema.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Room calls this after creation or migration; a false result makes the open fail with the
     * returned message. For each of the nineteen tables in turn it builds a map of expected
     * columns, empty foreign key and index sets, wraps them in a TableInfo, reads the live table
     * with TableInfo.read and compares the two. The first mismatch returns immediately, so tables
     * later in the sequence are not checked and the message names only that one table.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Keyed by column name; the key must equal the name passed to the Column, because the
        // table read from the connection is keyed the same way. Map equality ignores insertion
        // order, so these puts need not follow the column order of the CREATE statement.
        val columnsPresetTaskEntity = mutableMapOf<String, TableInfo.Column>()
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key,
        // default SQL text and a final 1 that every column here passes. Position 0 means not in
        // the key, 1 the first key column, 2 the second. Example: `id` INTEGER NOT NULL with
        // PRIMARY KEY(`id`) gives "INTEGER", true, 1, null.
        columnsPresetTaskEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsPresetTaskEntity.put("titleId", TableInfo.Column("titleId", "INTEGER", true, 0, null, 1))
        columnsPresetTaskEntity.put("subTitleId", TableInfo.Column("subTitleId", "INTEGER", true, 0, null, 1))
        columnsPresetTaskEntity.put("iconName", TableInfo.Column("iconName", "TEXT", true, 0, null, 1))
        columnsPresetTaskEntity.put("taskType", TableInfo.Column("taskType", "INTEGER", true, 0, null, 1))
        columnsPresetTaskEntity.put("totalCheckInCount", TableInfo.Column("totalCheckInCount", "INTEGER", true, 0, null, 1))
        // Empty because the CREATE statement has no REFERENCES clause; a foreign key added there
        // must also be added here or the comparison fails.
        val foreignKeysPresetTaskEntity = mutableSetOf<TableInfo.ForeignKey>()
        // Empty because no index is created for this table; an index added in createAllTables has
        // to be listed here as well.
        val indicesPresetTaskEntity = mutableSetOf<TableInfo.Index>()
        // The table name must equal the one used in the CREATE statement, since it is part of the
        // comparison.
        val infoPresetTaskEntity = TableInfo("preset_task_entity", columnsPresetTaskEntity,
            foreignKeysPresetTaskEntity, indicesPresetTaskEntity)
        // Reads the columns, foreign keys and indices that the connection currently has under this
        // table name, whatever statement created them.
        val existingPresetTaskEntity =
                TableInfo.read(connection, "preset_task_entity")
        // The comparison covers the name, the column map, foreign keys and indices. Example: if
        // the live table lacked totalCheckInCount, the found map would have five entries against
        // six expected and this branch would return.
        if (!infoPresetTaskEntity.equals(existingPresetTaskEntity)) {
            // The message is the table name, the entity class in parentheses, then the expected
            // and found TableInfo printed one after the other, so the differing column can be
            // spotted by comparing the two dumps.
            return ValidationResult(false,
                    "preset_task_entity(studio.melsaro.data.repository.local.entity.PresetTaskEntity).\n Expected:\n" +
                    infoPresetTaskEntity + "\n Found:\n" + existingPresetTaskEntity)
        }
        // Expects id as key position 1 and the six locale columns as NOT NULL TEXT with no
        // default, matching the CREATE statement.
        val columnsLocalizedTextEntity = mutableMapOf<String, TableInfo.Column>()
        columnsLocalizedTextEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsLocalizedTextEntity.put("zh", TableInfo.Column("zh", "TEXT", true, 0, null, 1))
        columnsLocalizedTextEntity.put("ja", TableInfo.Column("ja", "TEXT", true, 0, null, 1))
        columnsLocalizedTextEntity.put("en", TableInfo.Column("en", "TEXT", true, 0, null, 1))
        columnsLocalizedTextEntity.put("zh_rHK", TableInfo.Column("zh_rHK", "TEXT", true, 0, null, 1))
        columnsLocalizedTextEntity.put("zh_rTW", TableInfo.Column("zh_rTW", "TEXT", true, 0, null, 1))
        columnsLocalizedTextEntity.put("ko", TableInfo.Column("ko", "TEXT", true, 0, null, 1))
        val foreignKeysLocalizedTextEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesLocalizedTextEntity = mutableSetOf<TableInfo.Index>()
        val infoLocalizedTextEntity = TableInfo("localized_text_entity", columnsLocalizedTextEntity,
            foreignKeysLocalizedTextEntity, indicesLocalizedTextEntity)
        val existingLocalizedTextEntity =
                TableInfo.read(connection, "localized_text_entity")
        if (!infoLocalizedTextEntity.equals(existingLocalizedTextEntity)) {
            return ValidationResult(false,
                    "localized_text_entity(studio.melsaro.data.repository.local.entity.LocalizedTextEntity).\n Expected:\n" +
                    infoLocalizedTextEntity + "\n Found:\n" + existingLocalizedTextEntity)
        }
        // prevKey and nextKey pass false for NOT NULL to match their nullable declaration; repoId
        // is key position 1.
        val columnsTorriViaRankingRemoteKeys = mutableMapOf<String, TableInfo.Column>()
        columnsTorriViaRankingRemoteKeys.put("repoId", TableInfo.Column("repoId", "INTEGER", true, 1, null, 1))
        columnsTorriViaRankingRemoteKeys.put("prevKey", TableInfo.Column("prevKey", "INTEGER", false, 0, null, 1))
        columnsTorriViaRankingRemoteKeys.put("nextKey", TableInfo.Column("nextKey", "INTEGER", false, 0, null, 1))
        val foreignKeysTorriViaRankingRemoteKeys = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTorriViaRankingRemoteKeys = mutableSetOf<TableInfo.Index>()
        val infoTorriViaRankingRemoteKeys =
                TableInfo("boss_challenge_ranking_remote_keys", columnsTorriViaRankingRemoteKeys,
                foreignKeysTorriViaRankingRemoteKeys, indicesTorriViaRankingRemoteKeys)
        val existingTorriViaRankingRemoteKeys =
                TableInfo.read(connection, "boss_challenge_ranking_remote_keys")
        if (!infoTorriViaRankingRemoteKeys.equals(existingTorriViaRankingRemoteKeys)) {
            return ValidationResult(false,
                    "boss_challenge_ranking_remote_keys(studio.melsaro.data.repository.local.entity.TorriViaRankingRemoteKeysEntity).\n Expected:\n" +
                    infoTorriViaRankingRemoteKeys + "\n Found:\n" + existingTorriViaRankingRemoteKeys)
        }
        // Nineteen columns; the nine nullable ones (the equipped* columns and eyeId, hairId,
        // bodyId) pass false for NOT NULL and every other column passes true.
        val columnsTorriViaRankingEntity = mutableMapOf<String, TableInfo.Column>()
        columnsTorriViaRankingEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsTorriViaRankingEntity.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        columnsTorriViaRankingEntity.put("nickName", TableInfo.Column("nickName", "TEXT", true, 0,
                null, 1))
        columnsTorriViaRankingEntity.put("challengeId", TableInfo.Column("challengeId", "INTEGER", true, 0, null, 1))
        columnsTorriViaRankingEntity.put("ranking", TableInfo.Column("ranking", "INTEGER", true, 0, null, 1))
        columnsTorriViaRankingEntity.put("totalDamage", TableInfo.Column("totalDamage", "INTEGER", true, 0, null, 1))
        columnsTorriViaRankingEntity.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, null, 1))
        columnsTorriViaRankingEntity.put("equippedModel", TableInfo.Column("equippedModel", "TEXT", false, 0,
                null, 1))
        columnsTorriViaRankingEntity.put("equippedHeadwear", TableInfo.Column("equippedHeadwear", "TEXT",
                false, 0, null, 1))
        columnsTorriViaRankingEntity.put("equippedUpperwear",
                TableInfo.Column("equippedUpperwear", "TEXT", false, 0, null, 1))
        columnsTorriViaRankingEntity.put("equippedLowerwear",
                TableInfo.Column("equippedLowerwear", "TEXT", false, 0, null, 1))
        columnsTorriViaRankingEntity.put("equippedLeftweapon",
                TableInfo.Column("equippedLeftweapon", "TEXT", false, 0, null, 1))
        columnsTorriViaRankingEntity.put("equippedRightweapon",
                TableInfo.Column("equippedRightweapon", "TEXT", false, 0, null, 1))
        columnsTorriViaRankingEntity.put("equippedBackjewelry",
                TableInfo.Column("equippedBackjewelry", "TEXT", false, 0, null, 1))
        columnsTorriViaRankingEntity.put("isNickNameValid", TableInfo.Column("isNickNameValid", "INTEGER", true,
                0, null, 1))
        columnsTorriViaRankingEntity.put("userNickName", TableInfo.Column("userNickName", "TEXT", true, 0, null, 1))
        columnsTorriViaRankingEntity.put("eyeId", TableInfo.Column("eyeId", "INTEGER", false, 0, null, 1))
        columnsTorriViaRankingEntity.put("hairId", TableInfo.Column("hairId", "INTEGER", false, 0, null, 1))
        columnsTorriViaRankingEntity.put("bodyId", TableInfo.Column("bodyId", "INTEGER", false, 0, null, 1))
        val foreignKeysTorriViaRankingEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTorriViaRankingEntity = mutableSetOf<TableInfo.Index>()
        val infoTorriViaRankingEntity =
                TableInfo("boss_challenge_ranking_entity", columnsTorriViaRankingEntity,
                foreignKeysTorriViaRankingEntity, indicesTorriViaRankingEntity)
        val existingTorriViaRankingEntity =
                TableInfo.read(connection, "boss_challenge_ranking_entity")
        if (!infoTorriViaRankingEntity.equals(existingTorriViaRankingEntity)) {
            return ValidationResult(false,
                    "boss_challenge_ranking_entity(studio.melsaro.data.repository.local.entity.TorriViaRankingEntity).\n Expected:\n" +
                    infoTorriViaRankingEntity + "\n Found:\n" + existingTorriViaRankingEntity)
        }
        // Fourteen columns; the id key is TEXT here, while the ranking table above uses an INTEGER
        // id.
        val columnsTorriViaParticipationEntity = mutableMapOf<String, TableInfo.Column>()
        columnsTorriViaParticipationEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        columnsTorriViaParticipationEntity.put("challengeId", TableInfo.Column("challengeId", "INTEGER", true, 0, null, 1))
        columnsTorriViaParticipationEntity.put("taskId", TableInfo.Column("taskId", "TEXT", false, 0, null, 1))
        columnsTorriViaParticipationEntity.put("isJoined", TableInfo.Column("isJoined", "INTEGER", true, 0, null, 1))
        columnsTorriViaParticipationEntity.put("isComplete", TableInfo.Column("isComplete", "INTEGER", true, 0, null, 1))
        columnsTorriViaParticipationEntity.put("totalDamage", TableInfo.Column("totalDamage", "INTEGER", true, 0, null, 1))
        // The default is the SQL text of the DEFAULT clause, so "0" matches DEFAULT 0; changing
        // one without the other makes validation fail.
        columnsTorriViaParticipationEntity.put("is_archive", TableInfo.Column("is_archive", "INTEGER", true, 0, "0", 1))
        columnsTorriViaParticipationEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, null, 1))
        columnsTorriViaParticipationEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        columnsTorriViaParticipationEntity.put("ranking", TableInfo.Column("ranking", "INTEGER", false, 0, null, 1))
        columnsTorriViaParticipationEntity.put("numberOfParticipants", TableInfo.Column("numberOfParticipants",
            "INTEGER", false, 0, null, 1))
        columnsTorriViaParticipationEntity.put("bossImageUrl", TableInfo.Column("bossImageUrl", "TEXT", true,
            0, null, 1))
        columnsTorriViaParticipationEntity.put("month", TableInfo.Column("month", "INTEGER", true, 0, null,
            1))
        columnsTorriViaParticipationEntity.put("year", TableInfo.Column("year", "INTEGER", true, 0, null, 1))
        val foreignKeysTorriViaParticipationEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTorriViaParticipationEntity = mutableSetOf<TableInfo.Index>()
        val infoTorriViaParticipationEntity =
                TableInfo("boss_challenge_participation_entity",
                columnsTorriViaParticipationEntity, foreignKeysTorriViaParticipationEntity,
                indicesTorriViaParticipationEntity)
        val existingTorriViaParticipationEntity =
                TableInfo.read(connection, "boss_challenge_participation_entity")
        if (!infoTorriViaParticipationEntity.equals(existingTorriViaParticipationEntity)) {
            return ValidationResult(false,
                    "boss_challenge_participation_entity(studio.melsaro.data.repository.local.entity.TorriViaParticipationEntity).\n Expected:\n" +
                    infoTorriViaParticipationEntity + "\n Found:\n" + existingTorriViaParticipationEntity)
        }
        // Expects the composite key through positions: challengeId is 1 here and characterId is 2
        // further down.
        val columnsOwnedTorriViaBadgeEntity = mutableMapOf<String, TableInfo.Column>()
        columnsOwnedTorriViaBadgeEntity.put("challengeId", TableInfo.Column("challengeId", "INTEGER", true, 1, null, 1))
        columnsOwnedTorriViaBadgeEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        columnsOwnedTorriViaBadgeEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, null, 1))
        columnsOwnedTorriViaBadgeEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        columnsOwnedTorriViaBadgeEntity.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1))
        columnsOwnedTorriViaBadgeEntity.put("nameId", TableInfo.Column("nameId", "INTEGER", true, 0, null, 1))
        // Position 2 follows the PRIMARY KEY(`challengeId`, `characterId`) order, not the column's
        // place in the table, and "''" is the literal DEFAULT text from the CREATE statement.
        columnsOwnedTorriViaBadgeEntity.put("characterId", TableInfo.Column("characterId", "TEXT", true, 2, "''", 1))
        val foreignKeysOwnedTorriViaBadgeEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesOwnedTorriViaBadgeEntity = mutableSetOf<TableInfo.Index>()
        val infoOwnedTorriViaBadgeEntity =
                TableInfo("owned_boss_challenge_badge_entity", columnsOwnedTorriViaBadgeEntity,
                foreignKeysOwnedTorriViaBadgeEntity, indicesOwnedTorriViaBadgeEntity)
        val existingOwnedTorriViaBadgeEntity =
                TableInfo.read(connection, "owned_boss_challenge_badge_entity")
        if (!infoOwnedTorriViaBadgeEntity.equals(existingOwnedTorriViaBadgeEntity)) {
            return ValidationResult(false,
                    "owned_boss_challenge_badge_entity(studio.melsaro.data.repository.local.entity.OwnedBadgeEntity).\n Expected:\n" +
                    infoOwnedTorriViaBadgeEntity + "\n Found:\n" + existingOwnedTorriViaBadgeEntity)
        }
        // Nine columns, with id alone as key position 1.
        val columnsTorriViaDamageLogEntity = mutableMapOf<String, TableInfo.Column>()
        columnsTorriViaDamageLogEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        columnsTorriViaDamageLogEntity.put("taskId", TableInfo.Column("taskId", "TEXT", true, 0, null, 1))
        columnsTorriViaDamageLogEntity.put("challengeId", TableInfo.Column("challengeId", "INTEGER", true, 0, null, 1))
        columnsTorriViaDamageLogEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        columnsTorriViaDamageLogEntity.put("checkInDate", TableInfo.Column("checkInDate", "TEXT", true, 0, null, 1))
        columnsTorriViaDamageLogEntity.put("damage", TableInfo.Column("damage", "INTEGER", true, 0, null, 1))
        columnsTorriViaDamageLogEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        columnsTorriViaDamageLogEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, null, 1))
        // characterId carries the DEFAULT text but key position 0, because this table's key is id
        // alone.
        columnsTorriViaDamageLogEntity.put("characterId", TableInfo.Column("characterId", "TEXT", true, 0, "''", 1))
        val foreignKeysTorriViaDamageLogEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTorriViaDamageLogEntity = mutableSetOf<TableInfo.Index>()
        val infoTorriViaDamageLogEntity =
                TableInfo("boss_challenge_damage_log_entity", columnsTorriViaDamageLogEntity,
                foreignKeysTorriViaDamageLogEntity, indicesTorriViaDamageLogEntity)
        val existingTorriViaDamageLogEntity =
                TableInfo.read(connection, "boss_challenge_damage_log_entity")
        if (!infoTorriViaDamageLogEntity.equals(existingTorriViaDamageLogEntity)) {
            return ValidationResult(false,
                    "boss_challenge_damage_log_entity(studio.melsaro.data.repository.local.entity.TorriViaDamageLogEntity).\n Expected:\n" +
                    infoTorriViaDamageLogEntity + "\n Found:\n" + existingTorriViaDamageLogEntity)
        }
        // Fifteen columns, all NOT NULL with no default and id as key position 1.
        val columnsTorriViaEntity = mutableMapOf<String, TableInfo.Column>()
        columnsTorriViaEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsTorriViaEntity.put("bossHealth", TableInfo.Column("bossHealth", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("backgroundColor", TableInfo.Column("backgroundColor", "TEXT", true, 0,
                null, 1))
        columnsTorriViaEntity.put("exp", TableInfo.Column("exp", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("gem", TableInfo.Column("gem", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("year", TableInfo.Column("year", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("month", TableInfo.Column("month", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("bossImageUrl", TableInfo.Column("bossImageUrl", "TEXT", true, 0, null, 1))
        columnsTorriViaEntity.put("badgeImageUrl", TableInfo.Column("badgeImageUrl", "TEXT", true, 0, null, 1))
        columnsTorriViaEntity.put("backgroundImageUrl",
                TableInfo.Column("backgroundImageUrl", "TEXT", true, 0, null, 1))
        columnsTorriViaEntity.put("presetStrId", TableInfo.Column("presetStrId", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("presetIntId", TableInfo.Column("presetIntId", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("presetAgiId", TableInfo.Column("presetAgiId", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("nameId", TableInfo.Column("nameId", "INTEGER", true, 0, null, 1))
        columnsTorriViaEntity.put("badgeNameId", TableInfo.Column("badgeNameId", "INTEGER", true, 0, null, 1))
        val foreignKeysTorriViaEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTorriViaEntity = mutableSetOf<TableInfo.Index>()
        val infoTorriViaEntity =
                TableInfo("boss_challenge_entity", columnsTorriViaEntity,
                foreignKeysTorriViaEntity, indicesTorriViaEntity)
        val existingTorriViaEntity =
                TableInfo.read(connection, "boss_challenge_entity")
        if (!infoTorriViaEntity.equals(existingTorriViaEntity)) {
            return ValidationResult(false,
                    "boss_challenge_entity(studio.melsaro.data.repository.local.entity.TorriViaEntity).\n Expected:\n" +
                    infoTorriViaEntity + "\n Found:\n" + existingTorriViaEntity)
        }
        // Four columns; taskId and background pass false for NOT NULL.
        val columnsAppWidgetEntity = mutableMapOf<String, TableInfo.Column>()
        columnsAppWidgetEntity.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1))
        columnsAppWidgetEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        columnsAppWidgetEntity.put("taskId", TableInfo.Column("taskId", "TEXT", false, 0, null, 1))
        columnsAppWidgetEntity.put("background", TableInfo.Column("background", "INTEGER", false, 0, null, 1))
        val foreignKeysAppWidgetEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesAppWidgetEntity = mutableSetOf<TableInfo.Index>()
        val infoAppWidgetEntity = TableInfo("AppWidgetEntity", columnsAppWidgetEntity,
            foreignKeysAppWidgetEntity, indicesAppWidgetEntity)
        val existingAppWidgetEntity =
                TableInfo.read(connection, "AppWidgetEntity")
        if (!infoAppWidgetEntity.equals(existingAppWidgetEntity)) {
            return ValidationResult(false,
                    "AppWidgetEntity(studio.melsaro.data.repository.local.entity.AppWidgetEntity).\n Expected:\n" +
                    infoAppWidgetEntity + "\n Found:\n" + existingAppWidgetEntity)
        }
        // Nine columns with a two-part key, id at position 1 and characterId at position 2.
        val columnsBackpackEntity = mutableMapOf<String, TableInfo.Column>()
        columnsBackpackEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsBackpackEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        columnsBackpackEntity.put("rarity", TableInfo.Column("rarity", "INTEGER", true, 0, null, 1))
        columnsBackpackEntity.put("equipImage", TableInfo.Column("equipImage", "TEXT", true, 0, null, 1))
        columnsBackpackEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        columnsBackpackEntity.put("consumableCount", TableInfo.Column("consumableCount", "INTEGER", true, 0, null, 1))
        columnsBackpackEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        // The "0" default appears here because the CREATE statement gives this isModified DEFAULT
        // 0; in the task and log tables isModified has no default and passes null.
        columnsBackpackEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, "0", 1))
        // Second key column with the '' default, matching PRIMARY KEY(`id`, `characterId`).
        columnsBackpackEntity.put("characterId", TableInfo.Column("characterId", "TEXT", true, 2, "''", 1))
        val foreignKeysBackpackEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesBackpackEntity = mutableSetOf<TableInfo.Index>()
        val infoBackpackEntity = TableInfo("BackpackEntity", columnsBackpackEntity,
            foreignKeysBackpackEntity, indicesBackpackEntity)
        val existingBackpackEntity =
                TableInfo.read(connection, "BackpackEntity")
        if (!infoBackpackEntity.equals(existingBackpackEntity)) {
            return ValidationResult(false,
                    "BackpackEntity(studio.melsaro.data.repository.local.entity.BackpackEntity).\n Expected:\n" +
                    infoBackpackEntity + "\n Found:\n" + existingBackpackEntity)
        }
        // Seven columns, all NOT NULL, keyed by id alone.
        val columnsShopItemEntity = mutableMapOf<String, TableInfo.Column>()
        columnsShopItemEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsShopItemEntity.put("agilityBuff", TableInfo.Column("agilityBuff", "INTEGER", true, 0, null, 1))
        columnsShopItemEntity.put("imageName", TableInfo.Column("imageName", "TEXT", true, 0, null, 1))
        columnsShopItemEntity.put("intelligenceBuff", TableInfo.Column("intelligenceBuff", "INTEGER", true, 0, null, 1))
        columnsShopItemEntity.put("rarity", TableInfo.Column("rarity", "INTEGER", true, 0, null, 1))
        columnsShopItemEntity.put("strengthBuff", TableInfo.Column("strengthBuff", "INTEGER", true, 0, null, 1))
        columnsShopItemEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        val foreignKeysShopItemEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesShopItemEntity = mutableSetOf<TableInfo.Index>()
        val infoShopItemEntity = TableInfo("ShopItemEntity", columnsShopItemEntity,
            foreignKeysShopItemEntity, indicesShopItemEntity)
        val existingShopItemEntity =
                TableInfo.read(connection, "ShopItemEntity")
        if (!infoShopItemEntity.equals(existingShopItemEntity)) {
            return ValidationResult(false,
                    "ShopItemEntity(studio.melsaro.data.repository.local.entity.ShopItemEntity).\n Expected:\n" +
                    infoShopItemEntity + "\n Found:\n" + existingShopItemEntity)
        }
        // Expected layout of achievement_entity, checked under the local names shown here; the
        // message names the entity class as written.
        val columnsChallengeEntity = mutableMapOf<String, TableInfo.Column>()
        columnsChallengeEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsChallengeEntity.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1))
        columnsChallengeEntity.put("imageName", TableInfo.Column("imageName", "TEXT", true, 0, null, 1))
        val foreignKeysChallengeEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesChallengeEntity = mutableSetOf<TableInfo.Index>()
        val infoChallengeEntity = TableInfo("achievement_entity", columnsChallengeEntity,
            foreignKeysChallengeEntity, indicesChallengeEntity)
        val existingChallengeEntity =
                TableInfo.read(connection, "achievement_entity")
        if (!infoChallengeEntity.equals(existingChallengeEntity)) {
            return ValidationResult(false,
                    "achievement_entity(studio.melsaro.data.repository.local.entity.ChallengeEntity).\n Expected:\n" +
                    infoChallengeEntity + "\n Found:\n" + existingChallengeEntity)
        }
        // Seventeen columns; the five nullable ones pass false for NOT NULL.
        val columnsTaskEntity = mutableMapOf<String, TableInfo.Column>()
        columnsTaskEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        columnsTaskEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        columnsTaskEntity.put("subTitle", TableInfo.Column("subTitle", "TEXT", false, 0, null, 1))
        columnsTaskEntity.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, 1))
        columnsTaskEntity.put("taskDifficulty", TableInfo.Column("taskDifficulty", "INTEGER", true, 0, null, 1))
        columnsTaskEntity.put("taskType", TableInfo.Column("taskType", "INTEGER", true, 0, null, 1))
        columnsTaskEntity.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        columnsTaskEntity.put("notificationDate", TableInfo.Column("notificationDate", "TEXT", false, 0, null, 1))
        columnsTaskEntity.put("sequence", TableInfo.Column("sequence", "INTEGER", true, 0, null, 1))
        columnsTaskEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        columnsTaskEntity.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, 1))
        columnsTaskEntity.put("taskFrequency", TableInfo.Column("taskFrequency", "TEXT", true, 0, null, 1))
        columnsTaskEntity.put("taskClearCondition", TableInfo.Column("taskClearCondition", "TEXT", true, 0, null, 1))
        columnsTaskEntity.put("checkInCountEveryDay", TableInfo.Column("checkInCountEveryDay", "INTEGER", true, 0, null, 1))
        columnsTaskEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        columnsTaskEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, null, 1))
        // Has a DEFAULT but key position 0, since TaskEntity is keyed by id alone.
        columnsTaskEntity.put("characterId", TableInfo.Column("characterId", "TEXT", true, 0, "''", 1))
        val foreignKeysTaskEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTaskEntity = mutableSetOf<TableInfo.Index>()
        val infoTaskEntity = TableInfo("TaskEntity", columnsTaskEntity, foreignKeysTaskEntity,
            indicesTaskEntity)
        val existingTaskEntity = TableInfo.read(connection, "TaskEntity")
        if (!infoTaskEntity.equals(existingTaskEntity)) {
            return ValidationResult(false,
                    "TaskEntity(studio.melsaro.data.repository.local.entity.TaskEntity).\n Expected:\n" +
                    infoTaskEntity + "\n Found:\n" + existingTaskEntity)
        }
        // Ten columns; taskId is NOT NULL and checkInDate nullable, as in the CREATE statement.
        val columnsTaskLogEntity = mutableMapOf<String, TableInfo.Column>()
        columnsTaskLogEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        columnsTaskLogEntity.put("taskId", TableInfo.Column("taskId", "TEXT", true, 0, null, 1))
        columnsTaskLogEntity.put("logType", TableInfo.Column("logType", "INTEGER", true, 0, null, 1))
        columnsTaskLogEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        columnsTaskLogEntity.put("isVerified", TableInfo.Column("isVerified", "INTEGER", true, 0, null, 1))
        columnsTaskLogEntity.put("checkInDate", TableInfo.Column("checkInDate", "TEXT", false, 0, null, 1))
        columnsTaskLogEntity.put("checkInCount", TableInfo.Column("checkInCount", "INTEGER", true, 0, null, 1))
        columnsTaskLogEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        columnsTaskLogEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, null, 1))
        // Same pattern as TaskEntity: a default of '' but not part of the key.
        columnsTaskLogEntity.put("characterId", TableInfo.Column("characterId", "TEXT", true, 0, "''", 1))
        val foreignKeysTaskLogEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesTaskLogEntity = mutableSetOf<TableInfo.Index>()
        val infoTaskLogEntity = TableInfo("TaskLogEntity", columnsTaskLogEntity,
            foreignKeysTaskLogEntity, indicesTaskLogEntity)
        val existingTaskLogEntity = TableInfo.read(connection,
                "TaskLogEntity")
        if (!infoTaskLogEntity.equals(existingTaskLogEntity)) {
            return ValidationResult(false,
                    "TaskLogEntity(studio.melsaro.data.repository.local.entity.TaskLogEntity).\n Expected:\n" +
                    infoTaskLogEntity + "\n Found:\n" + existingTaskLogEntity)
        }
        // Eight columns; taskId passes false for NOT NULL here.
        val columnsRewardLogEntity = mutableMapOf<String, TableInfo.Column>()
        columnsRewardLogEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        columnsRewardLogEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        columnsRewardLogEntity.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        columnsRewardLogEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        columnsRewardLogEntity.put("taskId", TableInfo.Column("taskId", "TEXT", false, 0, null, 1))
        columnsRewardLogEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        columnsRewardLogEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, null, 1))
        // Not a key column, so position 0 despite the default.
        columnsRewardLogEntity.put("characterId", TableInfo.Column("characterId", "TEXT", true, 0, "''", 1))
        val foreignKeysRewardLogEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesRewardLogEntity = mutableSetOf<TableInfo.Index>()
        val infoRewardLogEntity = TableInfo("RewardLogEntity", columnsRewardLogEntity,
            foreignKeysRewardLogEntity, indicesRewardLogEntity)
        val existingRewardLogEntity = TableInfo.read(connection,
                "RewardLogEntity")
        if (!infoRewardLogEntity.equals(existingRewardLogEntity)) {
            return ValidationResult(false,
                    "RewardLogEntity(studio.melsaro.data.repository.local.entity.RewardLogEntity).\n Expected:\n" +
                    infoRewardLogEntity + "\n Found:\n" + existingRewardLogEntity)
        }
        // Five columns, all NOT NULL, keyed by the TEXT id.
        val columnsUserActivityEventEntity = mutableMapOf<String, TableInfo.Column>()
        columnsUserActivityEventEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        columnsUserActivityEventEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        columnsUserActivityEventEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        columnsUserActivityEventEntity.put("hasUpload", TableInfo.Column("hasUpload", "INTEGER", true, 0, null, 1))
        columnsUserActivityEventEntity.put("timeZone", TableInfo.Column("timeZone", "TEXT", true, 0, null, 1))
        val foreignKeysUserActivityEventEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesUserActivityEventEntity = mutableSetOf<TableInfo.Index>()
        val infoUserActivityEventEntity =
                TableInfo("user_activity_event", columnsUserActivityEventEntity,
                foreignKeysUserActivityEventEntity, indicesUserActivityEventEntity)
        val existingUserActivityEventEntity =
                TableInfo.read(connection, "user_activity_event")
        if (!infoUserActivityEventEntity.equals(existingUserActivityEventEntity)) {
            return ValidationResult(false,
                    "user_activity_event(studio.melsaro.data.repository.local.entity.UserActivityEventEntity).\n Expected:\n" +
                    infoUserActivityEventEntity + "\n Found:\n" + existingUserActivityEventEntity)
        }
        // Five columns with a two-part key.
        val columnsAcquiredChallengeEntity = mutableMapOf<String, TableInfo.Column>()
        columnsAcquiredChallengeEntity.put("challengeId", TableInfo.Column("challengeId", "INTEGER", true, 1, null, 1))
        // Key position 2 with a null default, because this CREATE statement gives characterId no
        // DEFAULT clause, unlike the other tables with a characterId column.
        columnsAcquiredChallengeEntity.put("characterId", TableInfo.Column("characterId", "TEXT", true, 2, null, 1))
        columnsAcquiredChallengeEntity.put("acquireTime", TableInfo.Column("acquireTime", "INTEGER", false, 0, null, 1))
        columnsAcquiredChallengeEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        // Matches DEFAULT 0 on isModified in the CREATE statement.
        columnsAcquiredChallengeEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, "0", 1))
        val foreignKeysAcquiredChallengeEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesAcquiredChallengeEntity = mutableSetOf<TableInfo.Index>()
        val infoAcquiredChallengeEntity =
                TableInfo("acquired_challenge_entity", columnsAcquiredChallengeEntity,
                foreignKeysAcquiredChallengeEntity, indicesAcquiredChallengeEntity)
        val existingAcquiredChallengeEntity =
                TableInfo.read(connection, "acquired_challenge_entity")
        if (!infoAcquiredChallengeEntity.equals(existingAcquiredChallengeEntity)) {
            return ValidationResult(false,
                    "acquired_challenge_entity(studio.melsaro.data.repository.local.entity.AcquiredChallengeEntity).\n Expected:\n" +
                    infoAcquiredChallengeEntity + "\n Found:\n" + existingAcquiredChallengeEntity)
        }
        // Three columns, all NOT NULL, keyed by id.
        val columnsCharacterCustomizationEntity = mutableMapOf<String, TableInfo.Column>()
        columnsCharacterCustomizationEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsCharacterCustomizationEntity.put("imageName", TableInfo.Column("imageName", "TEXT", true, 0, null, 1))
        columnsCharacterCustomizationEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        val foreignKeysCharacterCustomizationEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesCharacterCustomizationEntity = mutableSetOf<TableInfo.Index>()
        val infoCharacterCustomizationEntity =
                TableInfo("character_customization", columnsCharacterCustomizationEntity,
                foreignKeysCharacterCustomizationEntity, indicesCharacterCustomizationEntity)
        val existingCharacterCustomizationEntity =
                TableInfo.read(connection, "character_customization")
        if (!infoCharacterCustomizationEntity.equals(existingCharacterCustomizationEntity)) {
            return ValidationResult(false,
                    "character_customization(studio.melsaro.data.repository.local.entity.CharacterCustomizationEntity).\n Expected:\n" +
                    infoCharacterCustomizationEntity + "\n Found:\n" + existingCharacterCustomizationEntity)
        }
        // Five columns with a two-part key led by characterCustomizationId.
        val columnsOwnedCharacterCustomizationEntity = mutableMapOf<String, TableInfo.Column>()
        columnsOwnedCharacterCustomizationEntity.put("characterCustomizationId",
                TableInfo.Column("characterCustomizationId", "INTEGER", true, 1, null, 1))
        columnsOwnedCharacterCustomizationEntity.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, 1))
        columnsOwnedCharacterCustomizationEntity.put("isModified", TableInfo.Column("isModified", "INTEGER", true, 0, null, 1))
        columnsOwnedCharacterCustomizationEntity.put("lastSyncTime", TableInfo.Column("lastSyncTime", "INTEGER", false, 0, null, 1))
        // Second key column, default '' as in the CREATE statement.
        columnsOwnedCharacterCustomizationEntity.put("characterId", TableInfo.Column("characterId", "TEXT", true, 2, "''", 1))
        val foreignKeysOwnedCharacterCustomizationEntity = mutableSetOf<TableInfo.ForeignKey>()
        val indicesOwnedCharacterCustomizationEntity = mutableSetOf<TableInfo.Index>()
        val infoOwnedCharacterCustomizationEntity =
                TableInfo("owned_character_customization", columnsOwnedCharacterCustomizationEntity,
                foreignKeysOwnedCharacterCustomizationEntity,
                indicesOwnedCharacterCustomizationEntity)
        val existingOwnedCharacterCustomizationEntity =
                TableInfo.read(connection, "owned_character_customization")
        if (!infoOwnedCharacterCustomizationEntity.equals(existingOwnedCharacterCustomizationEntity)) {
            return ValidationResult(false,
                    "owned_character_customization(studio.melsaro.data.repository.local.entity.OwnedCharacterCustomizationEntity).\n Expected:\n" +
                    infoOwnedCharacterCustomizationEntity + "\n Found:\n" + existingOwnedCharacterCustomizationEntity)
        }
        // Reached only when all nineteen tables matched; no message is needed for success.
        return ValidationResult(true, null)
    }
}
