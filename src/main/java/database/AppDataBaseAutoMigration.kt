/*
 * Applies one schema step of the app database per instance. The constructor fixes the version pair
 * and a kind, and migrate runs that kind's SQL, in order, on the database Room hands in. Room
 * picks an instance by its version pair, but migrate reads only kind, so each kind must be paired
 * with the versions its SQL was written for. A kind with no branch executes no statement.
 */
package database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The upgrades of AppDataBase below 8, one body per kind: kinds 0, 1 and 2 are the auto migrations
 * 2→3, 3→4 and 6→7 that AppDataBase_Impl lists, kinds 10 to 13 the manual MIGRATION_1_2, _4_5,
 * _5_6 and _7_8. Room runs each step in its own transaction, so a failing statement leaves the
 * older version in place.
 */
class AppDataBaseAutoMigration(startVersion: Int, endVersion: Int, private val kind: Int) :
    Migration(startVersion, endVersion) {

    /**
     * The ALTER TABLE ADD COLUMN statements fail if the column already exists, so each branch
     * relies on the database being exactly at its start version.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // startVersion and endVersion are not read here, so a kind paired with the wrong versions
        // runs the wrong SQL.
        when (kind) {
            // 2→3: backpack rows start to be synced.
            0 -> {
                // The column is nullable with no default, so rows that already exist get NULL.
                db.execSQL("ALTER TABLE `BackpackEntity` ADD COLUMN `lastSyncTime` INTEGER")
                // SQLite adds a NOT NULL column to a table with rows only when it has a default,
                // so existing rows read 0.
                db.execSQL("ALTER TABLE `BackpackEntity` ADD COLUMN `isModified` INTEGER NOT NULL DEFAULT 0")
            }
            // 3→4: the activity log.
            1 -> db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity_event` (`id` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `hasUpload` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // 6→7: participations can be archived; existing ones are not.
            2 -> db.execSQL("ALTER TABLE `boss_challenge_participation_entity` ADD COLUMN `is_archive` INTEGER NOT NULL DEFAULT 0")
            // 1→2: widget backgrounds and the preset tasks with their texts.
            10 -> {
                // The column is nullable, so widgets that already exist get NULL.
                db.execSQL("ALTER TABLE `AppWidgetEntity` ADD COLUMN `background` INTEGER")
                // With IF NOT EXISTS the statement passes when the table is already there. titleId
                // and subTitleId are plain integers with no declared foreign key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `preset_task_entity` (`id` INTEGER NOT NULL, `titleId` INTEGER NOT NULL, `subTitleId` INTEGER NOT NULL, `iconName` TEXT NOT NULL, `taskType` INTEGER NOT NULL, `totalCheckInCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // There is one NOT NULL column per language code, so each text row must carry all
                // six languages.
                db.execSQL("CREATE TABLE IF NOT EXISTS `localized_text_entity` (`id` INTEGER NOT NULL, `zh` TEXT NOT NULL, `ja` TEXT NOT NULL, `en` TEXT NOT NULL, `zh_rHK` TEXT NOT NULL, `zh_rTW` TEXT NOT NULL, `ko` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
            // 4→5: the monthly boss challenge.
            11 -> {
                // year and month are kept as separate integers. The preset and name ids are plain
                // integers with no declared link to other tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `boss_challenge_entity` (`id` INTEGER NOT NULL, `bossHealth` INTEGER NOT NULL, `backgroundColor` TEXT NOT NULL, `exp` INTEGER NOT NULL, `gem` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `bossImageUrl` TEXT NOT NULL, `badgeImageUrl` TEXT NOT NULL, `backgroundImageUrl` TEXT NOT NULL, `presetStrId` INTEGER NOT NULL, `presetIntId` INTEGER NOT NULL, `presetAgiId` INTEGER NOT NULL, `nameId` INTEGER NOT NULL, `badgeNameId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The table starts without is_archive because kind 2 adds it at 6→7. Adding it
                // here would make that later ALTER fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `boss_challenge_participation_entity` (`id` TEXT NOT NULL, `challengeId` INTEGER NOT NULL, `taskId` TEXT, `isJoined` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, `totalDamage` INTEGER NOT NULL, `isModified` INTEGER NOT NULL, `lastSyncTime` INTEGER, `ranking` INTEGER, `numberOfParticipants` INTEGER, `bossImageUrl` TEXT NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // It has the same sync pair as other rows: a nullable lastSyncTime and a NOT NULL
                // isModified. Here isModified has no default, so every insert must supply it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `boss_challenge_damage_log_entity` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `challengeId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `checkInDate` TEXT NOT NULL, `damage` INTEGER NOT NULL, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // At this version the key is challengeId alone; kind 13 rebuilds the table with
                // characterId in the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `owned_boss_challenge_badge_entity` (`challengeId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isModified` INTEGER NOT NULL, `lastSyncTime` INTEGER, `imageUrl` TEXT NOT NULL, `nameId` INTEGER NOT NULL, PRIMARY KEY(`challengeId`))")
                // Paging keys are stored per repoId, and prevKey and nextKey may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `boss_challenge_ranking_remote_keys` (`repoId` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`repoId`))")
                // Kind 12 copies this exact column list into its rebuilt table, so the two lists
                // must stay in step.
                db.execSQL("CREATE TABLE IF NOT EXISTS `boss_challenge_ranking_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `challengeId` INTEGER NOT NULL, `ranking` INTEGER NOT NULL, `totalDamage` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `equippedModel` TEXT, `equippedHeadwear` TEXT, `equippedUpperwear` TEXT, `equippedLowerwear` TEXT, `equippedLeftweapon` TEXT, `equippedRightweapon` TEXT, `equippedBackjewelry` TEXT, PRIMARY KEY(`id`))")
            }
            // 5→6: rankings carry the user's own nickname and whether the shown one passed review;
            // kept rows show their nickname as valid.
            12 -> {
                // Both new columns are NOT NULL with no default, so the table is rebuilt under a
                // temporary name rather than altered.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_boss_challenge_ranking_entity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `challengeId` INTEGER NOT NULL, `ranking` INTEGER NOT NULL, `totalDamage` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `equippedModel` TEXT, `equippedHeadwear` TEXT, `equippedUpperwear` TEXT, `equippedLowerwear` TEXT, `equippedLeftweapon` TEXT, `equippedRightweapon` TEXT, `equippedBackjewelry` TEXT, `isNickNameValid` INTEGER NOT NULL, `userNickName` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The two lists line up one to one, 16 columns each. Old rows get 1 for
                // isNickNameValid and a copy of nickName as userNickName.
                db.execSQL("INSERT INTO `_new_boss_challenge_ranking_entity` (`id`, `userId`, `nickName`, `challengeId`, `ranking`, `totalDamage`, `gender`, `equippedModel`, `equippedHeadwear`, `equippedUpperwear`, `equippedLowerwear`, `equippedLeftweapon`, `equippedRightweapon`, `equippedBackjewelry`, `isNickNameValid`, `userNickName`) SELECT `id`, `userId`, `nickName`, `challengeId`, `ranking`, `totalDamage`, `gender`, `equippedModel`, `equippedHeadwear`, `equippedUpperwear`, `equippedLowerwear`, `equippedLeftweapon`, `equippedRightweapon`, `equippedBackjewelry`, 1, `nickName` FROM `boss_challenge_ranking_entity`")
                // The drop must come after the copy, because it discards the old rows, and before
                // the rename, because it frees the name.
                db.execSQL("DROP TABLE `boss_challenge_ranking_entity`")
                // After the rename, queries that use the old table name reach the new schema.
                db.execSQL("ALTER TABLE `_new_boss_challenge_ranking_entity` RENAME TO `boss_challenge_ranking_entity`")
            }
            // 7→8: several characters per user. Existing rows belong to the character '' until the
            // app assigns them; backpack items and badges are keyed per character.
            13 -> {
                // These four tables only gain a column, so an ALTER is enough. The tables whose
                // primary key changes are rebuilt below.
                for (table in listOf("TaskEntity", "TaskLogEntity", "RewardLogEntity", "boss_challenge_damage_log_entity")) {
                    // DEFAULT '' lets SQLite fill every existing row with the empty character id.
                    db.execSQL("ALTER TABLE `$table` ADD COLUMN `characterId` TEXT NOT NULL DEFAULT ''")
                }
                // The key becomes (id, characterId), so the same item id can appear once per
                // character.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_BackpackEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `rarity` INTEGER NOT NULL, `equipImage` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `consumableCount` INTEGER NOT NULL, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL DEFAULT 0, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`, `characterId`))")
                // characterId is left out of the copy, so every old row takes the default ''. With
                // a single character id, old ids stay unique under the new key.
                db.execSQL("INSERT INTO `_new_BackpackEntity` (`id`, `type`, `rarity`, `equipImage`, `createTime`, `consumableCount`, `lastSyncTime`, `isModified`) SELECT `id`, `type`, `rarity`, `equipImage`, `createTime`, `consumableCount`, `lastSyncTime`, `isModified` FROM `BackpackEntity`")
                // This uses the same drop-then-rename order as kind 12.
                db.execSQL("DROP TABLE `BackpackEntity`")
                db.execSQL("ALTER TABLE `_new_BackpackEntity` RENAME TO `BackpackEntity`")
                // Badges get the same composite key, (challengeId, characterId).
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_owned_boss_challenge_badge_entity` (`challengeId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isModified` INTEGER NOT NULL, `lastSyncTime` INTEGER, `imageUrl` TEXT NOT NULL, `nameId` INTEGER NOT NULL, `characterId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`challengeId`, `characterId`))")
                // Copied badges also take characterId '' from the column default.
                db.execSQL("INSERT INTO `_new_owned_boss_challenge_badge_entity` (`challengeId`, `createTime`, `isModified`, `lastSyncTime`, `imageUrl`, `nameId`) SELECT `challengeId`, `createTime`, `isModified`, `lastSyncTime`, `imageUrl`, `nameId` FROM `owned_boss_challenge_badge_entity`")
                db.execSQL("DROP TABLE `owned_boss_challenge_badge_entity`")
                db.execSQL("ALTER TABLE `_new_owned_boss_challenge_badge_entity` RENAME TO `owned_boss_challenge_badge_entity`")
                // The table is new, so there are no rows to carry over. characterId has no default
                // here, so each insert must name the character.
                db.execSQL("CREATE TABLE IF NOT EXISTS `acquired_challenge_entity` (`challengeId` INTEGER NOT NULL, `characterId` TEXT NOT NULL, `acquireTime` INTEGER, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`challengeId`, `characterId`))")
            }
        }
    }
}
