/*
 * Runs the DAOs of AppDataBase against an in-memory Room database, built fresh for each test
 * instance and closed after it. Rows are set up either through DAO calls or through raw SQL, which
 * fixes the stored integer ids of enums and flags. The assertions then read back through DAO
 * methods or through a single-value query. Several checks read the isModified column to see which
 * writes mark a row for syncing.
 */
package dao

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.entity.AppWidgetEntity
import app.data.entity.BackpackEntity
import app.data.entity.CharacterCustomizationEntity
import app.data.entity.LocalizedTextEntity
import app.data.entity.OwnedBadgeEntity
import app.data.entity.OwnedCharacterCustomizationEntity
import app.data.entity.PresetTaskEntity
import app.data.entity.ShopItemEntity
import app.data.entity.TaskEntity
import app.data.entity.TorriViaDamageLogEntity
import app.model.ByDaySpan
import app.model.CustomizationPart
import app.model.Difficulty
import app.model.EveryDay
import app.model.Rarity
import app.model.TaskDifficulty
import app.model.TaskIdAndNotificationInfo
import app.model.TaskStatus
import app.model.TaskType
import app.model.WidgetType
import app.prefs.AppDatabaseHolder
import app.prefs.getShopItem
import java.util.UUID
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.melsaro.data.model.AppWidgetBackground
import studio.melsaro.data.repository.local.AppDataBase

/** The queries the app runs, one test per table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DaoQueriesTest {
    /**
     * Kept in memory, so nothing outlives the test. JUnit makes a new instance for each test
     * method, and close drops it.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDataBase::class.java)
        .build()
    /**
     * One second after the epoch. It serves as every created or stored timestamp, and as the
     * cut-off in the task status queries.
     */
    private val now = Instant.fromEpochMilliseconds(1_000)
    private val task = UUID.fromString("00000000-0000-0000-0000-000000000001")
    /**
     * Builds distinct fixed UUIDs ending in 1 followed by n, for logs and a second task. Only a
     * single-digit n keeps the last group at twelve hex digits.
     */
    private fun log(n: Int) = UUID.fromString("00000000-0000-0000-0000-00000000001$n")

    @After
    fun close() = db.close()

    /**
     * Raw SQL with bound arguments, used to set columns the DAOs don't write or to store enums as
     * their integer ids.
     */
    private fun sql(statement: String, vararg args: Any) = db.openHelper.writableDatabase.execSQL(statement, args)

    /**
     * Returns the first column of the first row; the query must return a row.
     */
    private fun long(query: String): Long =
        db.openHelper.readableDatabase.query(query).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun backpackItemsArePerCharacterAndOnlyConsumablesCount() = runBlocking {
        val dao = db.backpackDao()
        // Item 1 is a consumable for both characters and item 11 a top for "a" only. Rows are kept
        // per item and character, so there are three rows.
        dao.upsertBackpack(BackpackEntity(1, Difficulty.Consumables, Rarity.Ordinary, "health", now, 2, 7, false, "a"))
        val clothes = BackpackEntity(11, Difficulty.Top, Rarity.Uncommon, "novice_clothes", now, 1, null, false, "a")
        dao.upsertBackpack(clothes)
        dao.upsertBackpack(BackpackEntity(1, Difficulty.Consumables, Rarity.Ordinary, "health", now, 4, 7, false, "b"))
        assertEquals(clothes, dao.getBackpackItem(11, "a"))
        // The same item id under another character isn't found.
        assertNull(dao.getBackpackItem(11, "b"))
        assertEquals(3, dao.observeBackpackItem().first().size)
        assertEquals(2, dao.hasBackpackItem(1, "a"))
        // Item 11 is not a consumable, so it reads as absent even though "a" holds it.
        assertNull(dao.hasBackpackItem(11, "a"))
        assertEquals(1, dao.incrementBackpackItemCount(11, "a"))
        assertNull(dao.incrementBackpackItemCount(4, "a"))
        assertEquals(1, dao.updateConsumableCount("a", 3, 1))
        assertEquals(0, dao.updateBackpackConsumableCount(4, 1, "a"))
        assertEquals(3, dao.incrementBackpackItemCount(1, "a"))
        assertEquals(1, dao.removeItem(1, "b"))
        assertEquals(0, dao.incrementBackpackItemCount(1, "b"))
        // Counts set by the app are marked for the next sync.
        assertEquals(2L, long("SELECT SUM(isModified) FROM BackpackEntity WHERE id = 1"))
    }

    @Test
    fun checkInDaysAreDistinctAndBoundedAndParticipationsCanBeLeft() = runBlocking {
        // Logs 1 and 2 share 2026-12-01, with counts 1 and 2. Log 3 on 12-09 has count 0, and log
        // 4 on 11-30 falls before the range queried below.
        sql("INSERT INTO TaskLogEntity VALUES (?, ?, 5, 0, 0, '2026-12-01', 1, NULL, 0, 'a')", log(1).toString(), task.toString())
        sql("INSERT INTO TaskLogEntity VALUES (?, ?, 5, 0, 0, '2026-12-01', 2, NULL, 0, 'a')", log(2).toString(), task.toString())
        sql("INSERT INTO TaskLogEntity VALUES (?, ?, 5, 0, 0, '2026-12-09', 0, NULL, 0, 'a')", log(3).toString(), task.toString())
        sql("INSERT INTO TaskLogEntity VALUES (?, ?, 5, 0, 0, '2026-11-30', 1, NULL, 0, 'a')", log(4).toString(), task.toString())
        sql("INSERT INTO boss_challenge_participation_entity VALUES ('p1', 7, ?, 1, 0, 30, 0, 0, NULL, 2, 9, 'boss', 12, 2026)", task.toString())
        val dao = db.taskLogDao()
        // Two logs on 12-01 give one date. 12-09 is left out by its zero count, and 11-30 by the
        // range.
        assertEquals(listOf(LocalDate(2026, 12, 1)), dao.getCheckInDateList(LocalDate(2026, 12, 1), LocalDate(2026, 12, 31), task))
        val logs = db.acquiredChallengeDao()
        // Two logs fall on this date, yet the count is 1.
        assertEquals(1, logs.getLogCountForDate(task, LocalDate(2026, 12, 1)))
        assertEquals(0, logs.getLogCountForDate(task, LocalDate(2026, 12, 9)))
        // Checked-in logs of the character from the given time on: l3 has no check-in.
        assertEquals(listOf(log(1), log(2), log(4)), logs.getTaskLogsFlowAfterTimestamp("a", Instant.fromEpochMilliseconds(0)).first().map { it.id }.sortedBy { it.toString() })
        // The sync reads all of the character's logs before its first run, then only the modified ones.
        assertEquals(4, dao.getAllTaskLogsSorted("a").size)
        sql("UPDATE TaskLogEntity SET isModified = 1 WHERE id = ?", log(3).toString())
        // Only log 3 is flagged, so this query for character "a" returns just that log.
        assertEquals(listOf(log(3)), dao.getTaskLogsForTaskId("a").map { it.id })
        // Participation p1 is for challenge 7, so challenge 8 changes no row.
        assertEquals(0, dao.cancelParticipation(8, task))
        assertEquals(1, dao.cancelParticipation(7, task))
        // Leaving clears the task link and the damage, and flags the row for sync rather than
        // deleting it.
        assertEquals(1L, long("SELECT COUNT(*) FROM boss_challenge_participation_entity WHERE taskId IS NULL AND totalDamage = 0 AND isModified = 1"))
    }

    @Test
    fun damageSumsTheCharactersDailyLogsOfTasksNotPaused() = runBlocking {
        val dao = db.torriViaDamageLogDao()
        // SUM over no rows is NULL, so an empty table reads as null, not 0.
        assertNull(dao.damage("a", 7))
        // Status 1 is the completed status (see the task test), and this task's damage still
        // counts.
        sql("INSERT INTO TaskEntity (id, title, taskDifficulty, taskType, status, sequence, createTime, taskFrequency, taskClearCondition, checkInCountEveryDay, isModified) VALUES (?, 'Run', 1, 1, 1, 0, 0, '{}', '{}', 1, 0)", task.toString())
        val day = LocalDate(2026, 12, 1)
        dao.upsert(TorriViaDamageLogEntity(UUID.randomUUID(), task, 7, now, day, 5, null, true, "a"))
        // A later log of the same day, challenge and character rewrites that day's log.
        dao.upsert(TorriViaDamageLogEntity(UUID.randomUUID(), task, 7, now, day, 8, null, true, "a"))
        dao.upsert(TorriViaDamageLogEntity(UUID.randomUUID(), task, 7, now, LocalDate(2026, 12, 2), 6, null, true, "a"))
        // Character "b"'s 100 is kept apart from "a"'s sum.
        dao.upsert(TorriViaDamageLogEntity(UUID.randomUUID(), task, 7, now, day, 100, null, true, "b"))
        sql("INSERT INTO TaskEntity (id, title, taskDifficulty, taskType, status, sequence, createTime, taskFrequency, taskClearCondition, checkInCountEveryDay, isModified) VALUES (?, 'Swim', 1, 1, ?, 0, 0, '{}', '{}', 1, 0)", log(9).toString(), TaskStatus.Paused.id)
        // Swim is paused, so its 50 is stored but not counted.
        dao.upsert(TorriViaDamageLogEntity(UUID.randomUUID(), log(9), 7, now, LocalDate(2026, 11, 30), 50, null, true, "a"))
        // 8 from the rewritten 12-01 log plus 6 from 12-02 gives 14.
        assertEquals(14L, dao.damage("a", 7))
        // There are three rows for "a": the 12-01 log after its rewrite, the 12-02 log, and the
        // paused task's 11-30 log.
        assertEquals(3L, long("SELECT COUNT(*) FROM boss_challenge_damage_log_entity WHERE characterId = 'a'"))
    }

    @Test
    fun ownedCustomizationsAreAddedOnce() = runBlocking {
        val dao = db.ownedCustomizationEntityDao()
        dao.addOwnedCustomizations(listOf(OwnedCharacterCustomizationEntity(1, now, true, null, "a")))
        dao.addOwnedCustomizations(listOf(
            OwnedCharacterCustomizationEntity(1, Instant.fromEpochMilliseconds(5_000), false, 3, "a"),
            OwnedCharacterCustomizationEntity(1, now, true, null, "b"),
        ))
        // The second add for "a" with the same customization id is ignored, while "b" gets its own
        // row: two rows.
        assertEquals(2L, long("SELECT COUNT(*) FROM owned_character_customization"))
        // Still flagged from the first add: the later row with the flag false didn't replace it.
        assertEquals(1L, long("SELECT isModified FROM owned_character_customization WHERE characterId = 'a'"))
        assertEquals(listOf(1L), dao.observeOwnedCustomizations("a").first())
        sql("INSERT INTO character_customization VALUES (1, 'eye_1', 1)")
        // Part id 1, stored by the raw insert, reads back as Eye.
        assertEquals(CharacterCustomizationEntity(1, "eye_1", CustomizationPart.Eye), dao.findByIdAndPart(1, CustomizationPart.Eye))
        // The lookup needs both id and part to match.
        assertNull(dao.findByIdAndPart(1, CustomizationPart.Hair))
    }

    @Test
    fun tasksAreReadByIdWithTheStatusIdsTheQueriesWrite() = runBlocking {
        val dao = db.taskDao()
        assertNull(dao.getTaskById(task))
        val entity = TaskEntity(task, "Run", null, "running", TaskDifficulty.Easy, TaskType.Strength, TaskStatus.Normal,
            LocalTime(9, 5), 0, now, null, EveryDay, ByDaySpan(), 1, null, false, "a")
        dao.saveTask(entity)
        // The queries put a task back to normal with status = 0 and complete it with status = 1.
        assertEquals(0L, long("SELECT status FROM TaskEntity"))
        assertEquals(entity, dao.getTaskById(task))
        sql("UPDATE TaskEntity SET status = 1")
        assertEquals(TaskIdAndNotificationInfo(task, LocalTime(9, 5), "Run", null, TaskStatus.Complete), dao.getNotificationInfo(task))
        assertEquals(listOf(entity.copy(status = TaskStatus.Complete)), dao.getTasks("a"))
        // The raw update didn't set isModified, so no task counts as changed.
        assertEquals(emptyList<TaskEntity>(), dao.getTasksSince("a"))
        assertEquals(0, dao.updateStatus(log(1), TaskStatus.Paused))
        assertEquals(1, dao.updateStatus(task, TaskStatus.Paused))
        // updateStatus also flags the task, so it now appears among the changed tasks.
        assertEquals(listOf(entity.copy(status = TaskStatus.Paused, isModified = true)), dao.getTasksSince("a"))
        assertEquals(TaskStatus.Paused, dao.observeTasksByCharacter("a").first().single().status)
        assertEquals(emptyList<TaskEntity>(), dao.observeTasksByCharacter("b").first())
        assertEquals(1, dao.getAllTasksFlow().first().size)
        // Both statuses are listed and the cut-off equals the task's create time, so the task is
        // found.
        assertEquals(1, dao.observeTasksByStatus("a", now, TaskStatus.Normal, TaskStatus.Paused).first().size)
        // Paused isn't listed, so the task is left out.
        assertEquals(0, dao.observeTasksByStatus("a", now, TaskStatus.Normal).first().size)
        // A cut-off one millisecond before the task's 1000 ms create time leaves it out.
        assertEquals(0, dao.observeTasksByStatus("a", Instant.fromEpochMilliseconds(999), TaskStatus.Paused).first().size)
        assertEquals(1L, dao.getCountForCharacter("a"))
        assertEquals(0L, dao.getCountForCharacter("b"))
    }

    @Test
    fun widgetRowsAreFoundAndUpdatedByWidgetId() = runBlocking {
        val dao = db.presetTaskDao()
        // Widget 3 has no row yet, so the present check reads 0 and the observed widget is null.
        assertEquals(0, dao.isWidgetPresent(3))
        assertNull(dao.observeWidget(3).first())
        sql("INSERT INTO AppWidgetEntity (widgetId, type) VALUES (3, 1)")
        assertEquals(1, dao.isWidgetPresent(3))
        assertEquals(1, dao.updateBackground(3, AppWidgetBackground.Style4))
        // Widget 4 has no row, so nothing is updated.
        assertEquals(0, dao.updateWidgetCharacter(4, task))
        assertEquals(1, dao.updateWidgetCharacter(3, task))
        // Type id 1, stored by the raw insert, reads back as SingleTask.
        assertEquals(AppWidgetEntity(3, WidgetType.SingleTask, task, AppWidgetBackground.Style4), dao.observeWidget(3).first())
    }

    @Test
    fun theCharactersWornItemIsTheShopItemOfItsImageName() = runBlocking {
        sql("INSERT INTO ShopItemEntity VALUES (5, 1, 'hat', 2, 1, 3, 1)")
        val shop = AppDatabaseHolder(db)
        // The lookup is by image name. The rarity column's 1 reads as Ordinary and the part
        // column's 1 as Headwear.
        assertEquals(ShopItemEntity(5, 1, "hat", 2, Rarity.Ordinary, 3, Difficulty.Headwear), shop.getShopItem("hat"))
        assertNull(shop.getShopItem("cap"))
    }

    @Test
    fun ownedBadgesNewestFirstAndUnsyncedOnesPerCharacter() = runBlocking {
        sql("INSERT INTO owned_boss_challenge_badge_entity VALUES (1, 1000, 0, 5, 'b1', 11, 'a')")
        sql("INSERT INTO owned_boss_challenge_badge_entity VALUES (2, 2000, 1, NULL, 'b2', 12, 'a')")
        sql("INSERT INTO owned_boss_challenge_badge_entity VALUES (3, 3000, 1, NULL, 'b3', 13, 'b')")
        val dao = db.shopItemDao()
        // Character "a"'s badges come newest acquisition time first: 2000 ms before 1000 ms.
        assertEquals(listOf(2L, 1L), dao.getOwnedBadges("a").map { it.challengeId })
        // Only badge 2 is both flagged (third column 1) and owned by "a". Badge 3 is flagged but
        // belongs to "b".
        assertEquals(listOf(OwnedBadgeEntity(2, Instant.fromEpochMilliseconds(2000), true, null, "b2", 12, "a")), dao.getOwnedBadgesSince("a"))
    }

    @Test
    fun presetTasksAndTheirTextsAreFoundById() = runBlocking {
        sql("INSERT INTO localized_text_entity VALUES (5, '跑步', 'ラン', 'Run', '跑步', '跑步', '달리기')")
        sql("INSERT INTO preset_task_entity VALUES (7, 5, 6, 'running', 1, 30)")
        assertEquals(LocalizedTextEntity(5, "跑步", "ラン", "Run", "跑步", "跑步", "달리기"), db.bossRankingDao().findTranslationById(5))
        // No text row 6 exists, so the lookup is null.
        assertNull(db.bossRankingDao().findTranslationById(6))
        // Task type 1 reads back as Strength.
        assertEquals(PresetTaskEntity(7, 5, 6, "running", TaskType.Strength, 30), db.dailyTaskDao().findById(7))
        assertNull(db.dailyTaskDao().findById(8))
    }
}
