package app.ui4

import app.flow5.GetDrawableResListUseCase
import app.model.IconGroup
import app.model.Task
import app.model.TaskDefaults
import app.prefs.AppPreferences
import app.session.EditTaskUseCase
import kotlinx.coroutines.flow.Flow

/**
 * The editor's own state beside the task: only whether the route named a task to edit.
 */
data class EditorState(
    val isEditMode: Boolean = false,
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
)

// The names the view model calls these members by.
val Task.name: String get() = title

val Task.description: String? get() = subTitle

fun GetDrawableResListUseCase.getIconItems(ids: List<String>): IconGroup = toDrawableResList(ids)

suspend fun EditTaskUseCase.editTask(task: Task) = invoke(task)

val AppPreferences.characterId: Flow<String?> get() = characterIdFlow
