/*
 * Builds the app's Room database the way the app builds it, from the melsaro.db asset with a list
 * of migrations, and checks a fresh install as well as upgrades from older versions. For an
 * upgrade, oldDatabase first writes a file named melsaro at a chosen version through a bare
 * SupportSQLiteOpenHelper: it runs the version1 schema, then every listed step whose endVersion is
 * at or below that version, then the test's INSERT rows. open() then finds that file at the older
 * version, and Room migrates it to its own version. Assertions run raw single-value SQL through
 * long(), and db keeps the instance so that close() releases it after each test.
 */
package studio.melsaro.data.repository.local

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.character.AutoMigration2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.melsaro.data.model.Gender
import studio.melsaro.di.Migrations
import studio.melsaro.di.UserProfileMigration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDataBaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var db: AppDataBase? = null

    @After
    fun close() {
        db?.close()
    }

    /** Built as app/di3/LambdaDispatcher builds it, with the migrations studio.melsaro.di names. */
    private fun open(): AppDataBase = Room.databaseBuilder(context, AppDataBase::class.java, "melsaro")
        .createFromAsset("melsaro.db")
        .addMigrations(
            AutoMigration2(1, 2, 10), AutoMigration2(4, 5, 11), AutoMigration2(5, 6, 12), AutoMigration2(7, 8, 13),
            UserProfileMigration(Gender.Female, "c1"),
        )
        .build().also { db = it }

    /**
     * Reads the first column of the first row, which suits the COUNT, SUM and single-column
     * queries here; on an empty result moveToFirst returns false and getLong then fails.
     */
    private fun AppDataBase.long(sql: String): Long =
        openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun freshInstallOpensWithTheAssetRows() {
        val db = open()
        // The asset ships 25 shop items.
        assertEquals(25L, db.long("SELECT COUNT(*) FROM ShopItemEntity"))
        // The items a new character is given and the customizations the 8→9 upgrade hands out.
        assertEquals(4L, db.long("SELECT COUNT(*) FROM ShopItemEntity WHERE id IN (1, 4, 11, 12)"))
        assertEquals(64L, db.long("SELECT COUNT(*) FROM character_customization"))
        assertEquals(20L, db.long("SELECT COUNT(*) FROM achievement_entity"))
        // The test also reads through the DAOs, so the entity mapping has to match the asset's
        // tables: item 3's image name and the size of the full list.
        assertEquals("resurrection_card", runBlocking { db.shopItemDao().findById(3) }?.imageName)
        assertEquals(25, runBlocking { db.shopItemDao().observeAll().first() }.size)
    }

    /** A database of [version] as the code's migrations below it leave one of version 1, with [rows] added. */
    private fun oldDatabase(version: Int, vararg rows: String) {
        // The steps run in list order, and only those whose endVersion is at or below the
        // requested version.
        val steps = listOf(Migrations.firstMigration, AutoMigration2(2, 3, 0), AutoMigration2(3, 4, 1), Migrations.secondMigration)
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name("melsaro")
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    version1.forEach(db::execSQL)
                    steps.filter { it.endVersion <= version }.forEach { it.migrate(db) }
                    rows.forEach(db::execSQL)
                }

                // onUpgrade never has work to do, because this helper only opens the file once, to
                // create it.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
        // Touching writableDatabase forces the file to be created; use closes the helper so that
        // Room can open the same file afterwards.
        FrameworkSQLiteOpenHelperFactory().create(config).use { it.writableDatabase }
    }

    /**
     * These are the version 1 tables, with no characterId, background or isModified columns on the
     * tables whose later columns the upgrade tests check.
     */
    private val version1 = listOf(
        "CREATE TABLE `AppWidgetEntity` (`widgetId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `taskId` TEXT, PRIMARY KEY(`widgetId`))",
        "CREATE TABLE `BackpackEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `rarity` INTEGER NOT NULL, `equipImage` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `consumableCount` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `ShopItemEntity` (`id` INTEGER NOT NULL, `agilityBuff` INTEGER NOT NULL, `imageName` TEXT NOT NULL, `intelligenceBuff` INTEGER NOT NULL, `rarity` INTEGER NOT NULL, `strengthBuff` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `achievement_entity` (`id` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `imageName` TEXT NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `TaskEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `icon` TEXT, `taskDifficulty` INTEGER NOT NULL, `taskType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `notificationDate` TEXT, `sequence` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `endTime` INTEGER, `taskFrequency` TEXT NOT NULL, `taskClearCondition` TEXT NOT NULL, `checkInCountEveryDay` INTEGER NOT NULL, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `TaskLogEntity` (`id` TEXT NOT NULL, `taskId` TEXT NOT NULL, `logType` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `checkInDate` TEXT, `checkInCount` INTEGER NOT NULL, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE `RewardLogEntity` (`id` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `taskId` TEXT, `lastSyncTime` INTEGER, `isModified` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    )

    @Test
    fun version1UpgradesTo9AndKeepsItsRows() {
        // A backpack item 11 with a count of 1, and a task t1 with one log, one widget and one
        // reward row pointing at it.
        oldDatabase(1,
            "INSERT INTO BackpackEntity VALUES (11, 2, 2, 'novice_clothes', 5, 1)",
            "INSERT INTO TaskEntity VALUES ('t1', 'Run', NULL, NULL, 1, 1, 0, NULL, 0, 5, NULL, '{}', '{}', 1, NULL, 1)",
            "INSERT INTO TaskLogEntity VALUES ('l1', 't1', 5, 6, 0, '2026-12-01', 1, NULL, 1)",
            "INSERT INTO AppWidgetEntity VALUES (3, 1, 't1')",
            "INSERT INTO RewardLogEntity VALUES ('r1', 5, '2026-12-01', 'Day', 't1', NULL, 1)",
        )
        // The file written by oldDatabase already exists, so Room copies no asset and migrates the
        // existing rows instead.
        val db = open()
        // The widget keeps its task, and the background column added later is NULL for it.
        assertEquals(1L, db.long("SELECT COUNT(*) FROM AppWidgetEntity WHERE taskId = 't1' AND background IS NULL"))
        // Rows that existed before characterId was added end up with an empty characterId.
        assertEquals(1L, db.long("SELECT COUNT(*) FROM RewardLogEntity WHERE taskId = 't1' AND characterId = ''"))
        assertEquals(1L, db.long("SELECT COUNT(*) FROM TaskLogEntity WHERE taskId = 't1' AND characterId = ''"))
        // The backpack row keeps its count of 1, and its isModified is 0 after the upgrade.
        assertEquals(1L, db.long("SELECT consumableCount FROM BackpackEntity WHERE id = 11 AND characterId = '' AND isModified = 0"))
        assertEquals(1L, db.long("SELECT COUNT(*) FROM TaskEntity WHERE title = 'Run'"))
        // 8→9 gives the existing character the female defaults: eye_14, hair_26 and skin_7.
        assertEquals(14L + 52 + 59, db.long("SELECT SUM(characterCustomizationId) FROM owned_character_customization WHERE characterId = 'c1'"))
    }

    /** The boss tables of version 5 keep their rows through 5→6, 6→7 and 7→8 (rebuilt or altered) and 8→9. */
    @Test
    fun version5UpgradesTo9AndKeepsItsBossRows() {
        // Each INSERT's column count follows the version 5 schema that the listed steps create.
        oldDatabase(5,
            "INSERT INTO boss_challenge_ranking_entity VALUES (1, 9, 'n', 7, 1, 30, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL)",
            "INSERT INTO boss_challenge_participation_entity VALUES ('p1', 7, 't1', 1, 0, 30, 1, NULL, NULL, NULL, 'boss', 12, 2026)",
            "INSERT INTO owned_boss_challenge_badge_entity VALUES (7, 5, 1, NULL, 'badge', 11)",
            "INSERT INTO boss_challenge_damage_log_entity VALUES ('d1', 't1', 7, 5, '2026-12-01', 30, NULL, 1)",
        )
        val db = open()
        // The ranking row keeps its nickname, isNickNameValid reads 1 and eyeId is NULL.
        assertEquals(1L, db.long("SELECT COUNT(*) FROM boss_challenge_ranking_entity WHERE userNickName = 'n' AND isNickNameValid = 1 AND eyeId IS NULL"))
        assertEquals(1L, db.long("SELECT COUNT(*) FROM boss_challenge_participation_entity WHERE taskId = 't1' AND is_archive = 0"))
        // The badge keeps nameId 11, the last value inserted, and gets an empty characterId.
        assertEquals(1L, db.long("SELECT COUNT(*) FROM owned_boss_challenge_badge_entity WHERE nameId = 11 AND characterId = ''"))
        assertEquals(30L, db.long("SELECT damage FROM boss_challenge_damage_log_entity WHERE characterId = ''"))
    }
}
