/*
 * Draws one screen of the navigation graph, chosen by an integer kind, from two untyped slots. The
 * first slot holds the screen's action or the NavHostController, and the second holds its dismiss
 * callback or a host state. All three public constructors fill the slots in that same order and
 * differ only in parameter order. Content casts each slot to the type its screen expects, so a
 * slot of the wrong type throws ClassCastException at composition. A kind outside 1, 3, 4, 5, 6
 * and 8 draws nothing.
 */
package navcontent

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.completetask.CompleteTaskListScreen
import app.navigation.ScreenContent
import java.util.UUID
import org.koin.compose.viewmodel.koinViewModel

/**
 * The screens of the main graph that navigate on, by kind: 1 task detail (its share), 3 task edit,
 * 4 widget previews (VIP), 5 achievements (VIP), 6 account (deleting it), 8 completed tasks (a
 * task's detail).
 */
class NavScreenContent private constructor(private val kind: Int, private val first: Any?, private val second: Any?) : ScreenContent {
    constructor(action: Any, dismiss: () -> Unit, kind: Int) : this(kind, action, dismiss)

    constructor(kind: Int, dismiss: () -> Unit, action: Any) : this(kind, action, dismiss)

    constructor(kind: Int, navController: NavHostController, hostState: d1.b_2) : this(kind, navController as Any?, hostState as Any?)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        when (kind) {
            1 -> app.taskdetail.TaskDetailScreen(first as (UUID) -> Unit, second as () -> Unit, viewModel = koinViewModel())
            3 -> {
                val navController = first as NavHostController
                // Each composition passes a new DialogHost, and the editor's back action pops the
                // back stack.
                app.ui4.TaskEditScreen(dialog.DialogHost(), { navController.popBackStack() }, viewModel = koinViewModel())
            }
            4 -> app.widget3.WidgetSettingsSheet(widgetPinner = first as () -> Unit, dismiss = second as () -> Unit)
            5 -> achievement.AchievementRoute(onBack = second as () -> Unit, navigateToVipScreen = first as () -> Unit)
            6 -> app.account.ui.AccountScreen(dismiss = second as () -> Unit, deleteAccount = first as () -> Unit)
            8 -> {
                val navigate = first as (String, Long?) -> Unit
                // Flattens a tapped item to its task id as text plus its nullable torriViaId.
                CompleteTaskListScreen(dismiss = second as () -> Unit, navigate = { item -> navigate(item.taskId.toString(), item.torriViaId) })
            }
        }
    }
}
