package app.account

import app.melsaro.util.DateUtils
import app.model.CompleteTaskInfoForDay
import app.model.YearAndMonth
import app.prefs.TaskLogRepository
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateRange

// The names monthSectionsLatest and completeTaskInfoLatest read the overview's month rows by.

/** The overview's month-row use case (the month rows of the last three months). */
typealias CompleteTaskCalendarUseCase = TaskLogDependencies

/** The character's per-day completions, as the task log and the character id give them. */
typealias CompleteTaskInfoUseCase = app.flow3.TaskLogDependencies

val TaskLogDependencies.userRepository: GetCharacterIdFlowUseCase get() = getCharacterIdFlowUseCase

val GetCharacterIdFlowUseCase.localDataSource: GetCharacterIdFlowUseCase get() = this

/** The current character's id; empty while there is none. */
val GetCharacterIdFlowUseCase.userIdFlow: Flow<String> get() = getCharacterIdFlow().map { it.orEmpty() }

val TaskLogDependencies.monthCalendarBuilder: MonthCalendarBuilder get() = createCompleteTaskForDayMonthItemUseCase

val TaskLogDependencies.repository: TaskLogRepository get() = taskLogRepository

val app.flow3.TaskLogDependencies.repository: TaskLogRepository get() = taskLogRepository

/** The character's completed tasks per day from [start] to [end], again on each change of the log. */
fun TaskLogRepository.getCompleteTaskInfo(userId: String, start: LocalDate, end: LocalDate): Flow<List<CompleteTaskInfoForDay>> =
    getCompleteTaskInfoForDayFlow(userId, start, end)

/** The first to the last day of [date]'s month. */
fun DateUtils.monthRangeOf(date: LocalDate): LocalDateRange = monthDateRangeDefaultZone(date)

val YearAndMonth.month: Int get() = monthNumber
