package app.ui4

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.flow3.TaskRepositoryHolder
import app.flow5.AppContextHolder
import app.flow5.GetDrawableResListUseCase
import app.helper.DrawableResolver
import app.model.IconGroup
import app.model.IconItem
import app.model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskFrequency
import app.model.TaskType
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
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalTime
import studio.galvelio.melsaro.R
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

    // The editor screen's handlers (TaskComposables): each writes the task being edited or the
    // editor's own state, which uiState2 combines.

    private val taskLookup = getTaskByIdUseCase

    /** Reads the route's task again; the screen asks each time it is shown. */
    suspend fun loadTask() {
        if (taskId != null) {
            taskLookup.getTaskById(taskId)?.let { task -> taskState.value = task }
        }
    }

    /** The title is stored as typed; saveTask refuses an empty one. */
    fun onTaskTitleChanged(value: TextFieldValue) {
        editorState.update { it.copy(title = value) }
        taskState.update { it.copy(title = value.text) }
    }

    /** An empty or blank description is stored as null. */
    fun onTaskDescriptionChanged(value: TextFieldValue) {
        editorState.update { it.copy(description = value) }
        taskState.update { it.copy(subTitle = value.text.ifBlank { null }) }
    }

    /** Puts a random encouraging line other than the current description in its place, the cursor after it. */
    fun onTaskDescriptionRandom() {
        val candidates = geRandomSentenceUseCase.context.resources.getStringArray(R.array.sub_title).toMutableList()
        candidates.removeAll(listOfNotNull(taskState.value.subTitle))
        val sentence = candidates.random()
        onTaskDescriptionChanged(TextFieldValue(sentence, TextRange(sentence.length)))
    }

    fun onFocusStateChanged(focusState: FocusState) {
        // The fields keep their text as typed, so a focus change has nothing to store.
    }

    fun onTaskTypeChanged(type: TaskType) = taskState.update { it.copy(taskType = type) }

    fun onTaskDifficultyChanged(difficulty: TaskDifficulty) = taskState.update { it.copy(taskDifficulty = difficulty) }

    fun onTaskFrequencyChanged(frequency: TaskFrequency) = taskState.update { it.copy(frequency = frequency) }

    fun onClearTaskConditionChanged(condition: TaskClearCondition) = taskState.update { it.copy(taskClearCondition = condition) }

    /** At least one check-in a day. */
    fun onDailyCountChanged(count: Int) = taskState.update { it.copy(checkInCountEveryDay = count.coerceAtLeast(1)) }

    fun onIconClick(icon: IconItem) = taskState.update { it.copy(icon = icon.name) }

    fun onTaskReminderTimeChanged(time: LocalTime) = taskState.update { it.copy(notificationTime = time) }

    fun onTaskDifficultyExpandStateChanged(expanded: Boolean) = editorState.update { it.copy(isDifficultyExpanded = expanded) }

    fun onClearTaskConditionExpandStateChanged(expanded: Boolean) = editorState.update { it.copy(isClearConditionExpanded = expanded) }

    fun onDailyCountExpandChanged(expanded: Boolean) = editorState.update { it.copy(isDailyCountExpanded = expanded) }

    /** Opens without the notification permission too: the open section then offers the request. */
    fun onTaskReminderExpandChanged(expanded: Boolean, permissionGranted: Boolean) =
        editorState.update { it.copy(isReminderExpanded = expanded) }

    /** With the permission granted the section stays open, now showing the time picker. */
    fun onPostNotificationPermissionGranted() = editorState.update { it.copy(isReminderExpanded = true) }

    /**
     * Refuses an empty (or blank) title: nothing is saved and false comes back. Otherwise saves as
     * generateSentenceAndSave does and, once saved, checks whether a sync is due. The save runs in
     * the view model's scope, so leaving the screen meanwhile does not cut it off halfway.
     */
    suspend fun saveTask(): Boolean = viewModelScope.async {
        if (taskState.value.title.isBlank()) return@async false
        val saved = generateSentenceAndSave()
        if (saved) syncWorkManager.launchCheck()
        saved
    }.await()
}
