/*
 * Exercises the boss challenge and sync repositories on the database provided by Koin. Where no
 * repository method sets up the needed state, rows are written straight into tables with raw SQL.
 * Each test then reads back through repositories and DAOs. It checks which rows the sync reads
 * return: null as the last sync time gives every row, and a time gives only the modified ones. One
 * fixed task UUID is shared across the tests, and tearDown closes the database and then stops
 * Koin.
 */
package app.prefs

import app.challenge.insertTorriViaAndTask
import app.model.TorriViaParticipation
import app.model.TaskType
import app.remote.model.LocalizedTextDTO
import app.remote.model.OwnedCharacterCustomizationKey
import app.remote.model.PresetTaskDTO
import app.remote.model.PushAllDataResponse
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase
import sync2.persistPushResponseBossData

/** The boss participation rules and the sync push reads (all rows before the first sync, then the modified ones). */
@RunWith(RobolectricTestRunner::class)
class BossAndSyncRepositoriesTest {
    private val koin get() = GlobalContext.get()
    private val db get() = koin.get<AppDataBase>()
    private val task = UUID.fromString("00000000-0000-0000-0000-000000000001")

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /**
     * Runs a statement on Room's writable connection, binding the varargs to its placeholders in
     * order, without going through any DAO.
     */
    private fun sql(statement: String, vararg args: Any) = db.openHelper.writableDatabase.execSQL(statement, args)

    @Test
    fun participationFollowsJoinRankingDamageAndCompletion() = runBlocking {
        val repository = koin.get<TorriViaParticipationRepository>()
        val seen = mutableListOf<TorriViaParticipation?>()
        // Collecting on IO keeps the observer running beside this blocking test thread. Every
        // value the flow emits lands in seen, starting with null while challenge 7 has no row.
        val observer = launch(Dispatchers.IO) { repository.observeParticipation(7).collect { seen += it } }
        withTimeout(10_000) { while (seen.isEmpty()) delay(10) }
        assertNull(seen.single())
        // The row is already joined with a total damage of 30, unmodified and last synced at 5, so
        // the sync read with a time returns it only after a later change.
        sql("INSERT INTO boss_challenge_participation_entity (id, challengeId, taskId, isJoined, isComplete, totalDamage, isModified, lastSyncTime, bossImageUrl, month, year) VALUES (?, 7, ?, 1, 0, 30, 0, 5, 'boss', 12, 2026)",
            UUID.randomUUID().toString(), task.toString())
        // A write beside Room's own connection is announced to its observers by hand.
        db.invalidationTracker.refreshAsync()
        withTimeout(10_000) { while (seen.last() == null) delay(10) }
        assertEquals(task, seen.last()?.taskId)
        observer.cancel()

        // Only challenge 7 has a row, so the update with ranking 2 and 9 participants succeeds
        // there and reports false for challenge 8.
        assertTrue(repository.updateParticipation(7, 2, 9))
        assertFalse(repository.updateParticipation(8, 2, 9))
        assertEquals(listOf(2L, 9L), repository.getParticipation(task)!!.let { listOf(it.ranking, it.numberOfParticipants) })
        // Before the first sync every participation is pushed, afterwards only the modified ones.
        assertEquals(1, repository.getAllParticipants(null).size)
        assertEquals(0, repository.getAllParticipants(1L).size)
        // Setting the total damage to 120 also makes the row count as modified, which is why the
        // read with a sync time now finds it.
        assertTrue(repository.removeParticipation(7, 120))
        assertEquals(120L, repository.getParticipation(task)!!.totalDamage)
        assertEquals(1, repository.getAllParticipants(1L).size)

        assertTrue(repository.hasParticipantEntry(7, task))
        assertFalse(repository.hasParticipantEntry(7, UUID.randomUUID()))
        // The expected answers depend on this order: completion reads false before
        // hasParticipation(7) is called and true after it.
        assertFalse(repository.isBossCompleted(7))
        assertTrue(repository.hasParticipation(7))
        assertTrue(repository.isBossCompleted(7))
        assertFalse(repository.isBossCompleted(8))
        assertEquals(task, repository.getJoinedTaskUUID(7))
        assertTrue(repository.deleteParticipationByUUID(7, task))
        assertNull(repository.getJoinedTaskUUID(7))
    }

    @Test
    fun syncPushReadsAllRowsBeforeTheFirstSyncThenTheModifiedOnes() = runBlocking {
        val owned = koin.get<OwnedCustomizationRepository>()
        owned.addOwnedCustomizations(listOf(3L, 4L), "a")
        // Marks customization 3 as synced, so the read with a sync time returns only 4 while the
        // read with null returns both.
        sql("UPDATE owned_character_customization SET isModified = 0, lastSyncTime = 5 WHERE characterCustomizationId = 3")
        assertEquals(listOf(3L, 4L), owned.observeOwnedCustomizations("a").first().sorted())
        assertEquals(2, owned.getOwnedCustomizations(null, "a").size)
        assertEquals(listOf(4L), owned.getOwnedCustomizations(1L, "a").map { it.characterCustomizationId })
        assertEquals(0, owned.getOwnedCustomizations(null, "b").size)
        // The push response's keys mark the pushed character's row synced, not another character's.
        owned.addOwnedCustomizations(listOf(4L), "b")
        db.bossDamageLogDao().persistPushResponseBossData(PushAllDataResponse(9, emptyList(), emptyList(), emptyList(), backpackIds = emptyList(),
            challengesIds = emptyList(), torriViaBadgeIds = emptyList(), ownedCharacterCustomizationKeys = listOf(OwnedCharacterCustomizationKey(4, "a"))))
        assertEquals(0, owned.getOwnedCustomizations(1L, "a").size)
        assertEquals(listOf(4L), owned.getOwnedCustomizations(1L, "b").map { it.characterCustomizationId })

        // With no column list, the values follow the table's column order. The third bound value,
        // 1 or 0, makes one log modified and one not, which gives 2 for the null read and 1 for
        // the read with a time.
        val damage = "INSERT INTO boss_challenge_damage_log_entity VALUES (?, ?, 7, 1000, '2026-12-01', 40, NULL, ?, 'a')"
        sql(damage, UUID.randomUUID().toString(), task.toString(), 1)
        sql(damage, UUID.randomUUID().toString(), task.toString(), 0)
        val logs = koin.get<TorriViaDamageLogRepository>()
        assertEquals(2, logs.getBossDamageLogs(null, "a").size)
        assertEquals(1, logs.getBossDamageLogs(1L, "a").size)
        assertEquals(2, logs.bossDamageLogFlow.first().size)

        // The badge row for character a counts as unmodified, so it appears only in the read
        // before the first sync.
        sql("INSERT INTO owned_boss_challenge_badge_entity VALUES (1, 1000, 0, 5, 'b1', 11, 'a')")
        val badges = koin.get<BadgeDao>()
        assertEquals(1L, badges.getBadges(null, "a").single().challengeId)
        assertEquals(0, badges.getBadges(1L, "a").size)
    }

    @Test
    fun challengeIsAssembledFromItsPresetTasksAndLocalizedTexts() = runBlocking {
        val texts = koin.get<LocalizedEntityDao>()
        // Texts 11 and 12 carry one string per language, and localize picks one by tag. As the
        // next assertion traces, en gives the English string, ja-JP the Japanese one, zh-Hant-TW
        // the fifth value and ko the last.
        for (id in 11L..12L) texts.insert(LocalizedTextDTO(id, "Boss$id", "ボス", "首领", "首領HK", "首領TW", "보스"))
        val name = texts.getById(11)!!
        assertEquals(listOf("Boss11", "ボス", "首領TW", "보스"), listOf("en", "ja-JP", "zh-Hant-TW", "ko").map { name.localize(it) })
        assertNull(texts.getById(13))

        val presets = koin.get<CharacterRepository2>()
        presets.saveCharacterInTransaction(PresetTaskDTO(7, 12, 11, "running", TaskType.Strength, 30))
        // Rows 3 and 4 differ in one value only, 7 against 8, and that value is what makes
        // challenge 4 load as null below.
        sql("INSERT INTO boss_challenge_entity VALUES (3, 500, '#fff', 10, 5, 2026, 12, 'boss', 'badge', 'bg', 7, 7, 7, 11, 12)")
        sql("INSERT INTO boss_challenge_entity VALUES (4, 500, '#fff', 10, 5, 2026, 12, 'boss', 'badge', 'bg', 7, 8, 7, 11, 12)")
        val loader = koin.get<TorriViaLoader>()
        val challenge = loader.loadTorriVia(3)!!
        assertEquals(listOf("Boss11", "Boss12", "running"), listOf(challenge.name.localize("en"), challenge.presetStrTask.title.localize("en"), challenge.presetStrTask.iconName))
        // A missing preset task or challenge gives no challenge.
        assertNull(loader.loadTorriVia(4))
        assertNull(loader.loadTorriVia(5))

        // Joining again after leaving takes the challenge's row back with the new task.
        val participations = koin.get<TorriViaParticipationRepository>()
        db.torriViaParticipationDao().insertTorriViaAndTask(challenge, task)
        // Leaving deletes the participation of challenge 3 with the first task, so the next insert
        // starts from no joined task.
        assertTrue(participations.deleteParticipationByUUID(3, task))
        val other = UUID.randomUUID()
        db.torriViaParticipationDao().insertTorriViaAndTask(challenge, other)
        assertEquals(other, participations.getJoinedTaskUUID(3))
        assertEquals(true, participations.observeParticipation(3).first()?.isJoined)
    }
}
