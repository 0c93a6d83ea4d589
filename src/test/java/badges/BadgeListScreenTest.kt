/*
 * Shows BadgeListScreen against the app's Koin graph and database, first with no badges. It then
 * writes a badge and its localized name straight into the database and waits for the screen to
 * show them. The badge and its text are tied by text id 5. The badge belongs to whichever
 * character is current, so the screen's per-character query finds it.
 */
package badges

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.room.util.performSuspending
import app.badge.usecase.OwnedBadgeInsert
import app.data.entity.LocalizedTextEntity
import app.data.entity.OwnedBadgeEntity
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import studio.melsaro.data.repository.local.AppDataBase
import kotlin.time.Instant
import studio.galvelio.melsaro.waitShown

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class BadgeListScreenTest {
    @get:org.junit.Rule
    val rule = createComposeRule()

    /**
     * A getter, so each use reads the current global Koin context.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        // Close the database before stopping Koin, which provides it.
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    @Test
    fun noBadgesShowHowToEarnOneThenAnEarnedBadgeAppearsWithItsNameAndDate() {
        rule.setContent { BadgeListScreen(dismiss = {}) }
        rule.waitShown(hasText("No badges yet"))

        val database = koin.get<AppDataBase>()
        runBlocking {
            // The current character's id, or an empty string when none is set; the badge is stored
            // under it.
            val characterId = koin.get<GetCharacterIdFlowUseCase>().getCharacterIdFlow().first().orEmpty()
            database.bossRankingDao().insertLocalizedText(LocalizedTextEntity(5, "Slime King", "Slime King", "Slime King", "Slime King", "Slime King", "Slime King"))
            val badge = OwnedBadgeEntity(3, Instant.parse("2026-03-05T12:00:00Z"), true, null, "/badge/3.png", 5, characterId)
            // Runs the insert through Room's performSuspending helper as a write (isReadOnly
            // false) inside a transaction on the DAO's database.
            performSuspending(database.ownedBadgeDao().__db, false, true, OwnedBadgeInsert(5, null, badge))
        }
        // The list follows the badge table.
        rule.waitShown(hasText("Slime King"))
        // The earned date is shown with its year, taken from the stored instant.
        rule.onNodeWithText("2026", substring = true).assertExists()
        rule.onNodeWithText("No badges yet").assertDoesNotExist()
    }
}
