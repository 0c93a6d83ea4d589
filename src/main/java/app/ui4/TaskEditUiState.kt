package app.ui4

import androidx.compose.ui.text.input.TextFieldValue
import app.flow5.GetDrawableResListUseCase
import app.model.IconGroup
import app.model.Task
import app.model.TaskClearCondition
import app.model.TaskDifficulty
import app.model.TaskFrequency
import app.model.TaskType
import app.model.TaskDefaults
import app.prefs.AppPreferences
import app.session.EditTaskUseCase
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalTime

/**
 * The editor's own state beside the task: whether the route named a task to edit, the text fields
 * as typed (null until the user types, so a loaded task's text shows) and which sections are open.
 */
data class EditorState(
    val isEditMode: Boolean = false,
    val title: TextFieldValue? = null,
    val description: TextFieldValue? = null,
    val isDifficultyExpanded: Boolean = false,
    val isClearConditionExpanded: Boolean = false,
    val isDailyCountExpanded: Boolean = false,
    val isReminderExpanded: Boolean = false,
)

/**
 * What TaskEditViewModel.uiState2 shows: the editor state, the task being edited and the fields
 * read from it, and whether exact alarms may be scheduled for the reminder.
 */
data class TaskEditUiState(
    val editor: EditorState = EditorState(),
    val task: Task = TaskDefaults.DEFAULT,
    val name: String = task.title,
    val description: String? = task.subTitle,
    val isExactAlarmGranted: Boolean = false,
    val icon: String? = task.icon,
) {
    // What TaskEditLayout reads: the fields as typed, else the task's own values.
    val title: TextFieldValue get() = editor.title ?: TextFieldValue(task.title)
    val descriptionField: TextFieldValue get() = editor.description ?: TextFieldValue(task.subTitle.orEmpty())
    val taskType: TaskType get() = task.taskType
    val difficulty: TaskDifficulty get() = task.taskDifficulty
    val frequency: TaskFrequency get() = task.frequency
    val clearCondition: TaskClearCondition get() = task.taskClearCondition
    val dailyCount: Int get() = task.checkInCountEveryDay
    val reminderTime: LocalTime? get() = task.notificationTime
    val isDifficultyExpanded: Boolean get() = editor.isDifficultyExpanded
    val isClearConditionExpanded: Boolean get() = editor.isClearConditionExpanded
    val isDailyCountExpanded: Boolean get() = editor.isDailyCountExpanded
    val isReminderExpanded: Boolean get() = editor.isReminderExpanded

    /** A picked time is taken only while exact alarms may be scheduled: without them no reminder fires. */
    val isReminderEnabled: Boolean get() = isExactAlarmGranted
}

/** The icon groups under the name the screen reads them by. */
val TaskEditViewModel.icons: StateFlow<ImmutableList<IconGroup>> get() = uiState

// The names the view model calls these members by.
val Task.name: String get() = title

val Task.description: String? get() = subTitle

fun GetDrawableResListUseCase.getIconItems(ids: List<String>): IconGroup = toDrawableResList(ids)

suspend fun EditTaskUseCase.editTask(task: Task) = invoke(task)

val AppPreferences.characterId: Flow<String?> get() = characterIdFlow
