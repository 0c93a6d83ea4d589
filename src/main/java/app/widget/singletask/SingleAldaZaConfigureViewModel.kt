/*
 * Builds the widget preview state by combining the stored record for this widget id with the ids
 * of tasks logged for the selected character. The result is exposed as a StateFlow that starts
 * with a default value.
 */
package app.widget.singletask

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.usecase.GetCharacterIdFlowUseCase
import app.prefs.TaskLogRepository
import app.prefs.WidgetBackgroundDao
import app.aldaza.SingleAldaZaState
import app.widget4.SingleAldaZaStateFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import studio.melsaro.appWidget.ui.singleTask.SingleAldaZaConfigureScreenDestination

@OptIn(ExperimentalCoroutinesApi::class)
class SingleAldaZaConfigureViewModel(
    savedStateHandle: SavedStateHandle,
    appWidgetRepository: WidgetBackgroundDao,
    taskLogRepository: TaskLogRepository,
    private val createSingleAldaZaStateUseCase: SingleAldaZaStateFactory,
    getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) : ViewModel() {
    /**
     * This is read once at construction from the type-safe route in the SavedStateHandle, and
     * ConfigureScreen passes it back when a task is selected.
     */
    val appWidgetId: Int =
        savedStateHandle.toRoute<SingleAldaZaConfigureScreenDestination>().appWidgetId

    val state: StateFlow<SingleAldaZaState>

    /**
     * flatMapLatest cancels the log subscription for the previous character whenever the id
     * changes, so logs from different characters never mix.
     */
    init {
        // Task logs follow the currently selected character.
        val loggedTaskIdsFlow = getCharacterIdFlowUseCase()
            .flatMapLatest { characterId -> taskLogRepository.taskLogsEvent(characterId) }
            .map { taskLogs -> taskLogs.map { it.taskId } }
        val widgetFlow = appWidgetRepository.observeAppWidget(appWidgetId = appWidgetId)

        // combine emits only after both flows have produced a value, so Default is shown until
        // then; Eagerly keeps the collection running until the view model is cleared.
        state = combine(widgetFlow, loggedTaskIdsFlow) { widget, loggedTaskIds ->
            createSingleAldaZaStateUseCase(widget, loggedTaskIds)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SingleAldaZaState.Default)
    }
}
