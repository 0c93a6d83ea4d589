/*
 * Hosts a three-destination nav graph for configuring one widget, keyed by the widget id read from
 * the launching activity's intent. The configure screen is the start destination. Choosing a task
 * or a background pushes one of the other two destinations, and each of those pops itself back
 * through the shared dismiss lambda. Saving reads the stored widget row once, then either hands it
 * on or resets the result.
 */
package studio.melsaro.appWidget

import android.appwidget.AppWidgetManager
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.prefs.WidgetBackgroundDao
import app.velvovo.VelvoVoScreen
import app.widget.color.ColorPickerDialog
import app.widget.singletask.ConfigureScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import studio.melsaro.appWidget.ui.color.ColorPickerScreenDestination
import studio.melsaro.appWidget.ui.singleTask.SingleAldaZaConfigureScreenDestination
import studio.melsaro.appWidget.ui.velvoVo.VelvoVoScreenDestination

/**
 * The single-task widget's configuration graph (what app/ui/NavGraphLambda.kt builds): the
 * configure screen, its task list and its background picker, for the widget the activity was
 * started for. Save hands on the widget as stored, once it has a task; without one it calls
 * resetResult.
 */
@Composable
fun SingleTaskConfigure(
    resetResult: () -> Unit,
    setConfigSelected: (app.model.AppWidget) -> Unit,
    appWidgetRepository: WidgetBackgroundDao = koinInject(),
) {
    val activity = LocalActivity.current
    // A missing activity, intent or extra falls back to INVALID_APPWIDGET_ID, so the graph still
    // starts, with an id no widget has.
    val widgetId = activity?.intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        ?: AppWidgetManager.INVALID_APPWIDGET_ID
    val controller = rememberNavController()
    val scope = rememberCoroutineScope()
    // Both child destinations share this lambda, and popping either of them returns to the
    // configure screen.
    val dismiss: () -> Unit = { controller.popBackStack() }
    NavHost(controller, startDestination = SingleAldaZaConfigureScreenDestination(widgetId)) {
        composable<SingleAldaZaConfigureScreenDestination> {
            ConfigureScreen(
                onBack = { activity?.finish() },
                save = {
                    scope.launch {
                        // first() takes only the value stored now instead of collecting later
                        // changes, so one press of save gives exactly one outcome.
                        val config = appWidgetRepository.observeAppWidget(widgetId).first()
                        // A row whose taskId is null counts as unconfigured, so it goes to
                        // resetResult instead of being handed on.
                        if (config.taskId != null) setConfigSelected(config) else resetResult()
                    }
                },
                onSelectTask = { appWidgetId, state ->
                    controller.navigate(VelvoVoScreenDestination(appWidgetId, state.widgetBackground))
                },
                onCancel = { controller.navigate(ColorPickerScreenDestination(widgetId)) },
            )
        }
        composable<VelvoVoScreenDestination> { VelvoVoScreen(dismiss = dismiss) }
        composable<ColorPickerScreenDestination> { ColorPickerDialog(dismiss = dismiss) }
    }
}
