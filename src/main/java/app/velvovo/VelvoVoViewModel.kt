/*
 * Holds the task list for a single-task widget's configuration screen and saves the chosen task as
 * that widget's config. The widget id and background come from the navigation route when the
 * ViewModel is built. uiState follows the current character id and switches to that character's
 * tasks. selectTask writes an AppWidget record through a ConfigureHandler taken from Koin.
 */
package app.velvovo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.aldaza.SimpleTask
import app.model.AppWidget
import app.model.WidgetType
import org.koin.mp.KoinPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import studio.melsaro.appWidget.ConfigureHandler
import app.helper.DrawableResolver
import app.prefs.TaskDao
import app.prefs.WidgetBackgroundDao
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import studio.melsaro.appWidget.ui.velvoVo.VelvoVoScreenDestination
import studio.melsaro.data.model.AppWidgetBackground

class VelvoVoViewModel(
    taskRepository: TaskDao,
    getDrawableResByNameUseCase: DrawableResolver,
    private val appWidgetRepository: WidgetBackgroundDao,
    savedStateHandle: SavedStateHandle,
    getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) : ViewModel() {
    private val drawableResolver = getDrawableResByNameUseCase
    private val appWidgetId: Int
    private val appWidgetBackground: AppWidgetBackground

    /**
     * Runs before the uiState initializer below, since Kotlin runs initializers in declaration
     * order; selectTask relies on both fields being set here.
     */
    init {
        val navArgs = savedStateHandle.toRoute<VelvoVoScreenDestination>()
        appWidgetId = navArgs.appWidgetId
        appWidgetBackground = navArgs.appWidgetBackground
    }

    /**
     * flatMapLatest drops the previous character's task flow when the id changes, so lists never
     * mix. Eagerly starts collecting at construction and exposes the default VelvoVoScreenState()
     * until the first list is mapped.
     */
    val uiState = getCharacterIdFlowUseCase()
        .flatMapLatest { characterId ->
            taskRepository.getTasks(characterId = characterId)
        }
        .map { tasks ->
            VelvoVoScreenState(tasks = tasks.toImmutableList())
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            VelvoVoScreenState()
        )

    /**
     * Binds the chosen task to the widget, with the background the route carries (the row is
     * stored, or replaced), so the configure screen shows it.
     */
    suspend fun selectTask(task: SimpleTask) = withContext(Dispatchers.IO) {
        // The handler is looked up from the global Koin container on every call, on the IO
        // dispatcher. The widget id goes both inside the record and as the separate key.
        KoinPlatform.getKoin().get<ConfigureHandler>().storeConfig(
            AppWidget(appWidgetId, WidgetType.SingleTask, task.taskId, appWidgetBackground), appWidgetId
        )
    }
}
