/*
 * Renders the challenge ranking screen inside a NavHost whose start route carries challenge 7.
 * Before composing, the board's rows are written into the ranking repository, and each test checks
 * which rows or which placeholder appear. The server address property is set in the constructor so
 * every remote refresh fails and only stored rows can show. tearDown clears the property, closes
 * the database and stops Koin.
 */
package app.ranking

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.network.ServerAddress
import app.prefs.TorriViaRankingRepository
import app.remote.model.TorriViaRankingDTO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import studio.galvelio.melsaro.ui.main.boss.rankingBoard.ChallengeRankingScreenDestination
import studio.melsaro.data.repository.local.AppDataBase
import studio.galvelio.melsaro.waitShown

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChallengeRankingScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val koin get() = GlobalContext.get()

    init {
        // No server: the remote refresh fails and the board shows the stored rows.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:1/service")
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        koin.get<AppDataBase>().close()
        stopKoin()
    }

    /**
     * Stores the given number of rows for challenge 7, row i having rank i, name n plus i and the
     * value 100 minus i, before the screen is composed.
     */
    private fun showBoard(entries: Long) {
        runBlocking {
            koin.get<TorriViaRankingRepository>().replaceRankings(7, (1L..entries).map {
                TorriViaRankingDTO(it, it, "n$it", it, 100 - it, 0, null, null, null, null, null, null, null, true, "u$it", null, null, null)
            })
        }
        rule.setContent {
            NavHost(rememberNavController(), startDestination = ChallengeRankingScreenDestination(7, 200)) {
                // The screen takes only dismiss, so the challenge and the 200 reach it through the
                // route's destination.
                composable<ChallengeRankingScreenDestination> { ChallengeRankingScreen(dismiss = {}) }
            }
        }
    }

    @Test
    fun theBoardListsTheStoredRankingOfTheRoutesChallenge() {
        showBoard(10)
        rule.waitShown(hasText("n1"))
        // Row 2 has the value 100 - 2 = 98, shown with the damage suffix.
        rule.onNodeWithText("98 damage").assertExists()
        rule.onNodeWithText("4").assertExists()
        rule.onNodeWithText("Not open yet").assertDoesNotExist()
    }

    @Test
    fun fewerThanTenRowsShowThePlaceholder() {
        // With 5 rows, below the 10 of the previous test, the placeholder shows instead of the
        // rows.
        showBoard(5)
        rule.waitShown(hasText("Not open yet"))
        rule.onNodeWithText("n1").assertDoesNotExist()
    }

    @Test
    fun aFullBoardIsKeptWhenTheRefreshFails() {
        showBoard(200)
        rule.waitShown(hasText("n1"))
        rule.waitForIdle()
        rule.onNodeWithText("n1").assertExists()
    }
}
