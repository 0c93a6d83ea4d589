package app.taskdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.room.util.performSuspending
import app.db.query.RoomWriteAction
import app.flow5.GetMonthCalendarUseCase
import app.melsaro.util.DateUtils
import app.model.Task
import app.model.TaskStatus
import app.prefs.TaskDao
import app.session.UpdateTaskStateUseCase
import functions.Callback
import java.util.UUID
import kotlin.time.Clock
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.taskDetail.TaskDetailScreenDestination

/**
 * A task's detail: the task, its month calendar of check-ins (starting at this month, today
 * marked), and the confirmation dialog shown, if any. Giving the task up ends it (it moves to the
 * completed tasks, its check-ins kept); a completed task can be put back in the list.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TaskDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val getMonthCalendarUseCase: GetMonthCalendarUseCase,
    private val taskDao: TaskDao,
    private val updateTaskStateUseCase: UpdateTaskStateUseCase,
) : ViewModel() {

    /** A malformed taskId in the route throws here. */
    val taskId: UUID = savedStateHandle.toRoute<TaskDetailScreenDestination>().taskUUID

    private val timeZone = TimeZone.currentSystemDefault()

    private val today = DateUtils.todayIn(timeZone)

    /** The first day of the month shown. */
    val month = MutableStateFlow(LocalDate(today.year, today.month, 1))

    /** Null until read, and when no task has this id. */
    val task = MutableStateFlow<Task?>(null)

    /** The shown month's calendar; null until its first build. */
    val calendar: StateFlow<MonthCalendar?> = month.mapLatest {
        getMonthCalendarUseCase.buildMonthCalendar(taskId, it.year, it.monthNumber, timeZone, today)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The confirmation shown; null when none is. */
    val dialog = MutableStateFlow<ConfirmDialogState?>(null)

    init {
        viewModelScope.launch { loadTask() }
    }

    private suspend fun loadTask() {
        task.value = taskDao.getTaskById(taskId)
    }

    fun previousMonth() {
        month.value = month.value.minus(1, DateTimeUnit.MONTH)
    }

    fun nextMonth() {
        month.value = month.value.plus(1, DateTimeUnit.MONTH)
    }

    fun showDialog(dialogState: ConfirmDialogState) {
        dialog.value = dialogState
    }

    /** Asks whether to give the task up (the dialog given); only its confirm gives it up. */
    fun clearTask(dialogState: ConfirmDialogState) = showDialog(dialogState)

    fun dismissDialog() {
        dialog.value = null
    }

    /** The abort button: confirming ends the task, cancelling closes the dialog. */
    fun onAbortTaskClick() = clearTask(
        ConfirmDialogState(
            R.string.abort_task_title,
            R.string.abort_task_description,
            R.string.abort_task,
            Callback { giveUpTask() },
            Callback { dismissDialog() },
        )
    )

    /** The undo button of a completed task: confirming puts it back in the list. */
    fun onUndoCompleteTaskClick() = showDialog(
        ConfirmDialogState(
            R.string.undo_complete_task_title,
            R.string.undo_complete_task_description,
            R.string.undo_complete_task_button_title,
            Callback { undoCompleteTask() },
            Callback { dismissDialog() },
        )
    )

    /** Ends the task (its reminder is cancelled); the check-ins stay. */
    fun giveUpTask() = setStatus(TaskStatus.Complete)

    fun undoCompleteTask() = setStatus(TaskStatus.Normal)

    private fun setStatus(status: TaskStatus) {
        dismissDialog()
        viewModelScope.launch {
            updateTaskStateUseCase(taskId, status)
            // An ended task gets its end time, written as TaskCompleter writes it.
            if (status == TaskStatus.Complete) taskDao.database.taskQueries().let { performSuspending(it.db, false, true, RoomWriteAction(it, Clock.System.now(), taskId, 19)) }
            loadTask()
        }
    }
}
