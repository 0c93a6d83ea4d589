package app.composeui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helper.DrawableResolver
import app.helper.TaskOrderCalculator
import app.melsaro.util.DateUtils
import app.model.ByDaySpan
import app.model.ByTotalDays
import app.model.ItemLoadState
import app.model.Task
import app.model.TaskLogType
import app.model.TaskStatus
import app.prefs.AppPreferences
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.session.CountCheckInTaskForDateByTaskIdUseCase
import app.session.PerformCheckInUseCase
import app.session.TaskCompletionChecker
import app.session.TaskLogConditionChecker
import app.session.UpdateTaskStateUseCase
import app.usecase.GetCharacterIdFlowUseCase
import app.util.toDayOfWeek
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import studio.galvelio.melsaro.R

/**
 * The task tab: the last seven days' task lists of the current character (today last), the open
 * task's bottom sheet, reordering, pausing and resuming. Each day lists first the tasks to check in
 * on it (their frequency asks for a check-in, or it was checked in that day), then, after a divider,
 * paused tasks and those with nothing to check in; both in the tasks' order (sequence).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TaskListViewModel(
    private val taskDao: TaskDao,
    private val taskLogRepository: TaskLogRepository,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    private val appPreferences: AppPreferences,
    private val taskLogConditionChecker: TaskLogConditionChecker,
    private val taskCompletionChecker: TaskCompletionChecker,
    private val updateTaskStateUseCase: UpdateTaskStateUseCase,
    private val countCheckInTaskForDateByTaskIdUseCase: CountCheckInTaskForDateByTaskIdUseCase,
    private val drawableResolver: DrawableResolver,
    val taskRepository: PerformCheckInUseCase,
    private val taskOrderCalculator: TaskOrderCalculator,
) : ViewModel() {

    /** Check-ins run one at a time. */
    val workManager = Mutex()

    /** The selected page, the open item, a counter that reloads the days, and each page's saved scroll. */
    val pageState = MutableStateFlow(TempState(selectedPage = 6, scrollStateMap = persistentMapOf()))

    val taskLoader = TaskLoader()

    private val initialStates = mutableMapOf<Int, LazyListInitialState>()

    /** Where the character card was scrolled to when the tab was last shown. */
    var initialHeaderOffset: Float = 0f
        private set

    private val _events = MutableSharedFlow<TaskEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<TaskEvent> = _events.asSharedFlow()

    private val timeZone: TimeZone get() = TimeZone.currentSystemDefault()

    val uiState: StateFlow<TaskScreenState> =
        combine(getCharacterIdFlowUseCase(), pageState.map { it.updateCount }.distinctUntilChanged()) { id, _ -> id }
            .flatMapLatest { characterId ->
                // The days are worked out again on every reload, so a reload after midnight moves them on.
                val today = DateUtils.todayIn(timeZone)
                if (characterId == null) {
                    pageState.map { temp -> buildState(today, emptyList(), emptyList(), temp) }
                } else {
                    val endOfToday = today.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)
                    combine(
                        taskDao.observeTasksByStatus(characterId, endOfToday, TaskStatus.Normal, TaskStatus.Paused),
                        taskLogRepository.observeLogsBetween(characterId, today.minus(6, DateTimeUnit.DAY), today),
                        pageState,
                    ) { tasks, logs, temp -> Triple(tasks, logs, temp) }
                        .mapLatest { (tasks, logs, temp) ->
                            buildState(today, tasks, logs.map { DayLog(it.taskId, it.checkInDate, it.logType, it.checkInCount) }, temp)
                        }
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DefaultTaskScreenState.defaultState)

    private class DayLog(val taskId: java.util.UUID, val date: LocalDate?, val type: TaskLogType, val count: Int)

    private suspend fun buildState(today: LocalDate, tasks: List<Task>, logs: List<DayLog>, temp: TempState): TaskScreenState {
        val firstDayOfWeek = appPreferences.getThemeMode().toDayOfWeek()
        val days = (6 downTo 0).map { i ->
            val date = today.minus(i, DateTimeUnit.DAY)
            val rows = tasks
                .filter { it.createTime.toLocalDateTime(timeZone).date <= date }
                .sortedBy { it.sequence }
                .map { task ->
                    val log = logs.firstOrNull { it.taskId == task.id && it.date == date }
                    // A check-in that made the day complete is stored as CheckInForDate with a count
                    // above 0; the count 0 is an undone check-in.
                    val done = log != null && log.type == TaskLogType.CheckInForDate && log.count > 0
                    val toClock = task.status == TaskStatus.Normal && (log != null ||
                        taskLogConditionChecker.isLogCountBelowRequirement(task.id, task.frequency, date, firstDayOfWeek))
                    toClock to listItem(task, date, done)
                }
            val clock = rows.filter { it.first }.map { it.second }
            val rest = rows.filter { !it.first }.map { it.second }
            val data: List<TaskUiModel> = if (rest.isEmpty()) clock else clock + TaskUiModel.NoClockDivider + rest
            TaskDayItem(
                WeekDayTabModel(date.toDayOfWeek(timeZone), date, date == today),
                data.toImmutableList(),
                ItemLoadState.Loaded,
            )
        }
        return TaskScreenState(
            currentPage = temp.selectedPage,
            taskDayItems = days.toImmutableList(),
            selectedItem = temp.selectedItem,
            scrollStateMap = temp.scrollStateMap,
        )
    }

    private fun listItem(task: Task, date: LocalDate, done: Boolean) = ListItem(
        taskId = task.id,
        title = task.title,
        description = task.subTitle,
        iconRes = task.icon?.let { drawableResolver.findDrawableId(it) } ?: R.drawable.running,
        taskType = task.taskType,
        taskDifficulty = task.taskDifficulty,
        date = date,
        repeatCount = task.checkInCountEveryDay,
        needClock = done,
        totalTimesBeforeFullyComplete = task.checkInCountEveryDay,
        isActive = task.status == TaskStatus.Normal,
        bossImage = task.bossImage,
        torriViaId = task.torriViaId,
    )

    /** Reloads the days; the screen calls it each time the tab is shown. */
    fun refresh() {
        pageState.value = pageState.value.copy(
            scrollStateMap = initialStates.mapValues { (_, state) ->
                androidx.compose.foundation.lazy.LazyListState(state.index, state.offset)
            }.toPersistentMap(),
        )
        viewModelScope.launch(block = TaskLoadStarter(this))
    }

    /**
     * Ends the current character's open tasks that have reached their clear condition, then reloads
     * the days.
     */
    inner class TaskLoader {
        suspend fun load() {
            val characterId = getCharacterIdFlowUseCase().first()
            if (characterId != null) {
                val endOfToday = DateUtils.todayIn(timeZone).plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)
                taskDao.observeTasksByStatus(characterId, endOfToday, TaskStatus.Normal).first().forEach { task ->
                    if (taskCompletionChecker.isCleared(task.id, timeZone)) {
                        updateTaskStateUseCase(task.id, TaskStatus.Complete)
                    }
                }
            }
            pageState.value = pageState.value.let { it.copy(updateCount = it.updateCount + 1) }
        }
    }

    fun onPageChanged(page: Int) {
        viewModelScope.launch(block = PageSelectionUpdater(this, page))
    }

    fun onHeaderOffsetChanged(offset: Float) {
        initialHeaderOffset = offset
    }

    fun onLazyListInitialStateChanged(state: LazyListInitialState, page: Int) {
        initialStates[page] = state
    }

    /** The character card's "change character": this version keeps one character per user, so there is none to change to. */
    fun onSwitchCharacter() {}

    /** Opens the task's bottom sheet with how long it has run, its check-in days and the days left. */
    fun onTaskItemClick(item: ListItem) {
        pageState.value = pageState.value.copy(selectedItem = item)
        viewModelScope.launch {
            val task = taskDao.getTaskById(item.taskId) ?: return@launch
            val today = DateUtils.todayIn(timeZone)
            val daysSinceCreated = task.createTime.toLocalDateTime(timeZone).date.daysUntil(today)
            val clockDays = countCheckInTaskForDateByTaskIdUseCase(task.id)
            val condition = task.taskClearCondition
            val leftDays = when (condition) {
                is ByDaySpan -> if (condition.days == -1) -1 else (condition.days - daysSinceCreated).coerceAtLeast(0)
                is ByTotalDays -> (condition.days - clockDays).coerceAtLeast(0)
                else -> -1
            }
            val menu = TaskMenu(
                taskId = task.id,
                iconRes = item.iconRes,
                title = task.title,
                lastDays = taskOrderCalculator.getLastDays(task.id, task.status, task.createTime),
                clockDays = clockDays,
                leftDaysBeforeCompletion = leftDays,
                isPaused = task.status == TaskStatus.Paused,
                onDetail = { _events.tryEmit(TaskEvent.ShowTaskDetail(TaskDetailArgument(task.torriViaId), task.id)) },
                pauseTask = { viewModelScope.launch { updateTaskStateUseCase(task.id, TaskStatus.Paused) } },
                resumeTask = { viewModelScope.launch { updateTaskStateUseCase(task.id, TaskStatus.Normal) } },
                editTask = { _events.tryEmit(TaskEvent.EditTask(task.id)) },
            )
            _events.emit(TaskEvent.ShowBottomSheet(menu))
        }
    }

    /** Checks the task in (or undoes it) for the row's day, one check-in at a time. */
    fun onTaskCheck(item: ListItem, feedback: CheckInContext) {
        viewModelScope.launch(block = TaskLoadWithLock(this, item, feedback))
    }

    /**
     * Keeps the order the rows were dragged into: the moved tasks take their own sequence numbers
     * again, in the new order.
     */
    fun onDragStop(items: ImmutableList<TaskUiModel>) {
        viewModelScope.launch {
            val tasks = items.filterIsInstance<ListItem>().mapNotNull { taskDao.getTaskById(it.taskId) }
            val sequences = tasks.map { it.sequence }.sorted()
            tasks.forEachIndexed { index, task ->
                if (task.sequence != sequences[index]) taskDao.saveTask(task.copy(sequence = sequences[index]))
            }
        }
    }
}
