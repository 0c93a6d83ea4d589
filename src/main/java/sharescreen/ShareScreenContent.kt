package sharescreen

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.ScreenContent
import java.util.UUID
import studio.galvelio.melsaro.ui.main.share.ShareScreenDestination
import viewmodellambdas.ViewModelAction

/** The share screen of the main graph (kind 0): the card its route names. */
class ShareScreenContent(
    private val action: ViewModelAction,
    private val dismiss: () -> Unit,
    private val hostState: d1.b_2,
    private val kind: Int,
) : ScreenContent {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        when (kind) {
            0 -> share.ShareScreen(dismiss = dismiss)
        }
    }
}

/** A task's share card (the share screen's kind 1). */
fun NavController.navigateToShareTaskScreen(taskId: UUID) {
    navigate(ShareScreenDestination(1, taskId.toString()))
}
