package screencontent

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.character2.CharacterCustomizationRoute
import app.flow4.SkinModeScreen
import app.levelup.LevelUpDialog
import app.navigation.ScreenContent
import app.ranking.ChallengeRankingScreen
import app.ui6.SurviveScreen
import badges.BadgeListScreen
import belrirel.BelriRelScreen
import org.koin.compose.viewmodel.koinViewModel
import settings.volume.VolumeSettingsScreen

/**
 * The screens of the main graph that need only their dismissal, by kind: 0 level up, 1 open chest,
 * 2 statistics, 5 audio volume, 6 character customization, 7 skin mode, 9 start of the week,
 * 10 survive test, 11 badges, 12 the boss challenge's rules, 14 the challenge ranking.
 */
class DismissScreenContent(private val kind: Int, private val dismiss: () -> Unit) : ScreenContent {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        when (kind) {
            0 -> LevelUpDialog(dismiss = dismiss)
            1 -> app.ui2.ChestRoute(navigateUp = dismiss)
            2 -> app.ui.statistics.StatisticsScreen(visible = true, dismiss = dismiss)
            5 -> VolumeSettingsScreen(onBackClick = dismiss)
            6 -> CharacterCustomizationRoute(dismiss, koinViewModel())
            7 -> SkinModeScreen(dismiss = dismiss)
            9 -> BelriRelScreen(dismiss = dismiss, viewModel = koinViewModel())
            10 -> SurviveScreen(exit = dismiss)
            11 -> BadgeListScreen(dismiss = dismiss)
            12 -> app.state2.TorriViaScreens.ExitChallengeScreen(dismiss = dismiss)
            14 -> ChallengeRankingScreen(dismiss = dismiss)
        }
    }
}
