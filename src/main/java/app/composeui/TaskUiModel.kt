package app.composeui

import androidx.annotation.DrawableRes
import app.model.DayOfWeek
import app.model.GameCharacter
import app.model.TaskDifficulty
import app.model.TaskProgress
import app.model.TaskType
import app.util.dayOfWeekIn
import feedback.CoroutineScopeRef
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

typealias TaskId = UUID

typealias ListItem = TaskUiModel.ListItem

/** One day's rows of the task list, in the order shown. */
typealias TaskItems = ImmutableList<TaskUiModel>

/** The feedback a check-in plays (sound, vibration). */
typealias CheckInContext = CoroutineScopeRef

/** A row of a day's task list. */
sealed interface TaskUiModel {
    val key: String

    /**
     * A task on one day. needClock is the checkbox: the day's check-ins are done; repeatCount and
     * totalTimesBeforeFullyComplete are the task's check-ins a day, which a check-in needs; isActive is
     * false for a paused task.
     */
    data class ListItem(
        val taskId: TaskId,
        val title: String,
        val description: String?,
        @DrawableRes val iconRes: Int,
        val taskType: TaskType,
        val taskDifficulty: TaskDifficulty,
        val date: LocalDate,
        val repeatCount: Int,
        val needClock: Boolean,
        val totalTimesBeforeFullyComplete: Int,
        val isActive: Boolean,
        val bossImage: String?,
        val torriViaId: Long?,
    ) : TaskUiModel {
        override val key: String get() = taskId.toString()
    }

    /** Separates the tasks to check in on the day from those with nothing to check in. */
    data object NoClockDivider : TaskUiModel {
        override val key: String get() = "no_clock"
    }
}

/** A day tab: the date, its day of the week, and whether it is today. */
data class WeekDayTabModel(
    val dayOfWeek: DayOfWeek,
    val date: LocalDate,
    val selected: Boolean,
)

/**
 * The task's bottom sheet: what it shows (leftDaysBeforeCompletion is -1 for a task that never ends)
 * and the actions of its buttons.
 */
data class TaskMenu(
    val taskId: TaskId,
    @DrawableRes val iconRes: Int,
    val title: String,
    val lastDays: Int,
    val clockDays: Int,
    val leftDaysBeforeCompletion: Int,
    val isPaused: Boolean,
    @JvmField val onDetail: () -> Unit,
    @JvmField val pauseTask: () -> Unit,
    @JvmField val resumeTask: () -> Unit,
    @JvmField val editTask: () -> Unit,
)

/** What the task detail screen needs besides the task's id. */
data class TaskDetailArgument(val torriViaId: Long?)

/** The bottom sheet the task list opens: a task's menu. */
typealias TaskBottomSheet = TaskMenu

sealed interface TaskEvent {
    data class EditTask(val taskId: TaskId?) : TaskEvent
    data class ShowTaskDetail(val argument: TaskDetailArgument, val taskId: TaskId?) : TaskEvent
    data class ShowBottomSheet(val sheet: TaskBottomSheet) : TaskEvent
}

/** Where a day's list was scrolled to, so it opens there again. */
data class LazyListInitialState(val index: Int = 0, val offset: Int = 0)

/** The level and the experience gained in it, as the character card shows them. */
data class LevelState(val level: Int, val exp: Long)

val GameCharacter.levelState: LevelState get() = LevelState(level.value, level.experience)

val TaskProgress.completed: Long get() = completeCount.toLong()

val TaskProgress.total: Long get() = totalCount.toLong()

fun LocalDate.toDayOfWeek(timeZone: TimeZone): DayOfWeek = dayOfWeekIn(timeZone)

/** The day tab's title: the short weekday name and the day of the month, e.g. "Mon 15". */
val TaskDayItem.title: String
    get() = java.time.DayOfWeek.of(weekDayTabModel.dayOfWeek.ordinal + 1)
        .getDisplayName(TextStyle.SHORT, Locale.getDefault()) + " " + weekDayTabModel.date.day
