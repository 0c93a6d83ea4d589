/*
 * Maps an integer destination id to the screen or dialog that one navigation destination shows,
 * and hands the same callback to every branch as its dismiss, back or exit action. The class is
 * itself the content lambda type AnimatedContentScope.(NavBackStackEntry) -> Unit, so a single
 * class can serve many destinations by passing a different id. The back stack entry becomes the
 * view model store owner in two branches. The animated content scope supplies transition scopes to
 * the statistics branch and the ranking branch.
 */
package app.levelup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import character.CharacterCustomizationRoute
import app.character2.CharacterEditViewModel
import chest.ChestRoute
import colorpicker.showColorPickerDialog
import app.model.ModuleInitializer
import components.BackHandlerEffect
import components.ViewModelScreen
import dismiss.showDismissDialog
import exitchallenge.ExitChallengeScreen
import org.koin.compose.viewmodel.koinViewModel
import ranking.RankingDialog
import app.flow4.SkinModeScreen
import belrirel.BelriRelScreen
import belrirel.BelriRelViewModel
import app.ui.statistics.StatisticsScreen
import studio.galvelio.melsaro.ui.main.death.DeathScreen
import velvovo.VelvoVoScreen
import transition.rememberTransitionScope
import app.ui6.SurviveScreen
import settings.volume.VolumeSettingsScreen

/** Content of a navigation `composable` destination, selected by [destinationId]. */
class ComposableDestination(private val destinationId: Int,
                            private val callback: () -> Unit
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    /**
     * This runs on each composition of the destination; the else branch catches every id outside 0
     * to 13, so for example 14 or -1 shows the ranking dialog.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (destinationId) {
            0 -> LevelUpDialog(dismiss = callback)
            1 -> ChestRoute(callback = callback)
            // Statistics and the fallback ranking dialog are the only branches given a transition
            // scope built from the animated content scope.
            2 -> StatisticsScreen(
                scope.rememberTransitionScope(),
                callback = callback
            )
            3 -> showColorPickerDialog(callback = callback)
            4 -> VelvoVoScreen(callback = callback)
            5 -> VolumeSettingsScreen(onBackClick = callback)
            6 -> CharacterCustomizationRoute(
                callback = callback,
                viewModel = koinViewModel<CharacterEditViewModel>(viewModelStoreOwner = entry)
            )
            7 -> SkinModeScreen(dismiss = callback)
            // This is the only branch that composes two things: an always-enabled back handler,
            // then the death screen, so back presses go to the handler's action rather than to
            // callback.
            8 -> {
                BackHandlerEffect(
                    enable = true,
                    onBack = remember { ModuleInitializer(13) }
                )
                DeathScreen(dismiss = callback)
            }
            // As in branch 6, the view model is scoped to this back stack entry.
            9 -> BelriRelScreen(
                dismiss = callback,
                viewModel = koinViewModel<BelriRelViewModel>(viewModelStoreOwner = entry)
            )
            10 -> SurviveScreen(exit = callback)
            11 -> showDismissDialog(callback = callback)
            12 -> ExitChallengeScreen(callback = callback)
            13 -> ViewModelScreen(callback = callback)
            else -> RankingDialog(
                scope.rememberTransitionScope(),
                callback = callback
            )
        }
    }
}
