package app.ui4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.flow3.TaskRepositoryHolder
import app.flow5.AppContextHolder
import app.flow5.GetDrawableResListUseCase
import app.helper.DrawableResolver
import app.model.IconGroup
import app.model.TaskDefaults
import app.reminder.AlarmPermissionState
import app.session.EditTaskUseCase
import app.session.TaskCreator
import app.sync2.SyncWorkManager
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.ui.main.taskEdit.TaskEditScreenRoute
import java.util.UUID

class TaskEditViewModel(
    private val geRandomSentenceUseCase: AppContextHolder,
    private val getDrawableResByNameUseCase: DrawableResolver,
    getIconItemListUseCase: GetDrawableResListUseCase,
    private val updateTaskUseCase: EditTaskUseCase,
    private val saveTaskUseCase: TaskCreator,
    savedStateHandle: SavedStateHandle,
    getTaskByIdUseCase: TaskRepositoryHolder,
    private val syncWorkManager: SyncWorkManager,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    systemStateManager: AlarmPermissionState
) : ViewModel() {

    /**
     * A malformed taskId string makes UUID.fromString throw here. A missing one means the screen
     * creates a new task.
     */
    private val taskId: UUID? =
        savedStateHandle.toRoute<TaskEditScreenRoute>().taskId?.let(UUID::fromString)

    /**
     * Edit mode comes only from the route, so it is fixed for the ViewModel's lifetime whether or
     * not the task later loads.
     */
    private val isEditMode = taskId != null
    private val editorState = MutableStateFlow(EditorState(isEditMode = isEditMode))

    /**
     * Holds the task being edited. It stays at TaskDefaults.DEFAULT in create mode, or when the
     * lookup below returns null.
     */
    private val taskState = MutableStateFlow(TaskDefaults.DEFAULT)

    val uiState: StateFlow<ImmutableList<IconGroup>>

    val uiState2: StateFlow<TaskEditUiState>

    init {
        viewModelScope.launch {
            if (taskId != null) {
                // The load runs asynchronously, so uiState2 first shows the defaults and then
                // switches to the stored task.
                getTaskByIdUseCase.getTaskById(taskId)?.let { task -> taskState.value = task }
            }
        }

        // Six icon groups. Their order here is the order they appear in uiState.
        val iconPools = listOf(
            getIconItemListUseCase.getIconItems(listOf("bike", "barbell", "fitness", "running", "dancing", "badminton", "basketball", "soccer", "tennis", "football", "yoga", "swimming", "mountain", "camping")),
            getIconItemListUseCase.getIconItems(listOf("book1", "book2", "bookshelf", "notes", "english", "design", "work", "mac", "ipad", "inspiration", "music", "singing", "xbox", "inset_switch", "paint", "camera", "movie", "piano", "guitar", "cash")),
            getIconItemListUseCase.getIconItems(listOf("sun", "moon", "sleep", "brush_teeth", "clean", "masks", "weight", "pad", "bath", "toilet", "eye", "drink_tea", "drug", "clock", "clothes", "shopping", "drive")),
            getIconItemListUseCase.getIconItems(listOf("tea", "drink", "wine", "juice", "milk", "ice_cream", "cake", "hamburger", "cooking", "ham", "apple", "flower", "vegetable", "house", "tree", "fish", "brid", "dog", "cat", "love")),
            getIconItemListUseCase.getIconItems(listOf("no_smoke", "no_phone", "no_switch", "no_beer", "no_love")),
            getIconItemListUseCase.getIconItems(listOf("staff", "shield", "magic_carpet", "keel", "slime", "poker", "magic_chest", "armor", "ring", "ring2"))
        )

        // The list is built once, so this has a single value. Collectors see an empty list until
        // sharing starts, and it stops 5 s after the last collector leaves.
        uiState = flowOf(iconPools.toImmutableList()).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            persistentListOf()
        )

        // combine emits only after all three sources have emitted. Until then, and before the
        // first subscriber, TaskEditUiState() is shown. Lazily keeps it running once started.
        uiState2 = combine(
            editorState,
            taskState,
            systemStateManager.canScheduleExactAlarms
        ) { editor, task, exactAlarmGranted ->
            TaskEditUiState(editor, task, name = task.name, description = task.description, isExactAlarmGranted = exactAlarmGranted, icon = task.icon)
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            TaskEditUiState()
        )
    }

    /**
     * Suspends until characterId emits once. Returns true only after the task was handed to edit
     * or create.
     */
    suspend fun generateSentenceAndSave(): Boolean {
        // Without a current character id the task is not saved
        val newTorriViaId = getCharacterIdFlowUseCase.repository.characterId.first() ?: return false

        // Saves the current taskState snapshot, stamped with the current character id.
        val taskToSave = taskState.value.copy(characterId = newTorriViaId)

        // Follows the route-derived mode, not whether the lookup found a task.
        if (isEditMode) {
            updateTaskUseCase.editTask(taskToSave)
        } else {
            saveTaskUseCase.createTask(taskToSave)
        }
        return true
    }
}
