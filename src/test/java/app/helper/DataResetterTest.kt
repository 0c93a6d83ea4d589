/*
 * Fills the user's tables and preferences through the program's own repositories plus raw SQL,
 * calls DataResetter.resetAll, and checks what is gone and what remains. Task, log and backpack
 * rows and acquired achievements must be cleared. The catalogue tables, the achievement list and
 * the shop items, keep their row counts.
 */
package app.helper

import androidx.datastore.preferences.core.edit
import app.character.AchievementRepository
import app.model.TaskDefaults
import app.prefs.AppPreferences
import app.session.TaskCreator
import java.util.UUID
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase

@RunWith(RobolectricTestRunner::class)
class DataResetterTest {
    /**
     * Resolved at construction so the database and every repository come from one graph.
     */
    private val koin = GlobalContext.get()
    private val db = koin.get<AppDataBase>()

    @After
    fun close() = stopKoin()

    /**
     * COUNT(*) returns one row; moveToFirst positions the cursor on it before getLong(0), and use
     * closes the cursor.
     */
    private fun count(table: String): Long =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun resetAllRemovesTheUsersRowsAndKeepsTheCatalogues() = runBlocking {
        val prefs = koin.get<AppPreferences>()
        val achievements = koin.get<AchievementRepository>()
        // Set to true so that its false value after the reset shows the reset cleared it.
        prefs.dataStore.edit { it[AppPreferences.hasSetupCharacter] = true }
        val task = koin.get<TaskCreator>().createTask(
            TaskDefaults.DEFAULT.copy(id = UUID.randomUUID(), title = "run", characterId = "a", createTime = Clock.System.now(),
                torriViaId = null, bossImage = null),
        )
        val sql = db.openHelper.writableDatabase
        // A log row for the created task, so the reset has a row to remove from TaskLogEntity.
        sql.execSQL(
            "INSERT INTO TaskLogEntity (id, taskId, logType, createTime, isVerified, checkInDate, checkInCount, isModified, characterId) VALUES (?, ?, 5, 0, 0, '2026-12-01', 1, 0, 'a')",
            arrayOf(UUID.randomUUID().toString(), task.toString()),
        )
        sql.execSQL(
            "INSERT INTO BackpackEntity (id, type, rarity, equipImage, createTime, consumableCount, characterId) VALUES (3, 0, 0, ?, 0, 1, 'a')",
            arrayOf("resurrection_card"),
        )
        // The achievement is marked acquired and checked, so its false value after the reset is a
        // change.
        achievements.acquireChallenge(1, "a")
        assertTrue(achievements.fetchRawAchievement(1, "a"))
        // Counted before the reset so the count can be compared afterwards.
        val shopItems = count("ShopItemEntity")

        koin.get<DataResetter>().resetAll()

        // The three user tables end empty.
        assertEquals(listOf(0L, 0L, 0L), listOf(count("TaskEntity"), count("TaskLogEntity"), count("BackpackEntity")))
        assertFalse(achievements.fetchRawAchievement(1, "a"))
        // The achievement rows stay, with only their acquired state cleared, as the line above
        // shows.
        assertEquals(20L, count("achievement_entity"))
        assertEquals(25L, shopItems)
        // The shop catalogue keeps all 25 rows.
        assertEquals(shopItems, count("ShopItemEntity"))
        assertFalse(prefs.hasSetupCharacterFlow.first())
    }
}
