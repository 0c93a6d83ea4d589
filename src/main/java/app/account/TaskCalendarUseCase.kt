/*
 * Builds the statistics screen state for one character over a date range. `invoke` reads the
 * character id, loads its tasks, and counts per-day completions in the range. It turns those
 * counts into per-task day flags, a title and axis labels. When the screen is locked, it swaps in
 * fixed sample patterns. For the `All` period it also adds month summaries from
 * `loadMonthSummaries` and a perfect-day count from a reward-log query, and each query runs one
 * after another inside the suspending call.
 */
package app.account

import android.content.Context
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.usecase.GetCharacterIdFlowUseCase
import app.db.query.ArrayBindQuery
import app.db.query.CheckInQuery
import dao.RewardLogCountQuery
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import locale.getContextForLanguage
import logging.LogLevel
import logging.log
import app.model.CompleteTaskInfoForDay
import app.model.CompleteTaskInfoForDayAndTaskId
import app.model.SimpleTaskInfo
import model.StatisticsPeriod
import model.TaskStatus
import app.model.YearAndMonth
import query.CompletedTaskQuery
import app.prefs.TaskLogRepository
import repository.TaskRepository
import statistics.CompleteTaskForDayMonthItem
import app.ui.statistics.StatisticsScreenState
import statistics.StatisticsTaskItem
import studio.galvelio.melsaro.R
import app.helper.DrawableResolver
import app.helper.LocalDateProvider
import app.melsaro.util.DateUtils

/**
 * Gathers repositories, resource helpers and two helper use cases; holds no mutable state of its
 * own, so each call recomputes everything from the databases and flows.
 */
class TaskCalendarUseCase(
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskRepository,
    private val getDrawableResByNameUseCase: DrawableResolver,
    private val context: Context,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    private val getTodayLocalDateFlowUseCase: LocalDateProvider,
    private val createCompleteTaskForDayMonthItemUseCase: CreateCompleteTaskForDayMonthItemUseCase,
    private val countPerfectDayInDateRangeUseCase: CountPerfectDayInDateRangeUseCase,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun loadMonthSummaries(range: ClosedRange<LocalDate>): ImmutableList<CompleteTaskForDayMonthItem> {
        // Keys keep first-seen order because `groupBy` preserves insertion order, so a range from
        // Jan 30 to Feb 2 yields January then February.
        val months = DateUtils.getDatesInRange(range).groupBy { YearAndMonth(it.year, it.monthNumber) }.keys
        val start = range.start
        val end = range.endInclusive
        log(LogLevel.DEBUG, "minStartDate: $start, maxEndDate: $end")
        // Only the first emission is used: `flatMapLatest` switches to the completion flow for the
        // current character id, and `firstOrNull` takes one mapped list, or an empty list if the
        // flow completes without emitting.
        return getCharacterIdFlowUseCase.repository.characterIdFlow
            .flatMapLatest { characterId ->
                taskLogRepository.getCompleteTaskInfoForDayFlow(characterId, start, end)
            }
            .map { completions ->
                months.map { month -> createCompleteTaskForDayMonthItemUseCase(month, completions) }.toImmutableList()
            }
            .firstOrNull() ?: persistentListOf()
    }

    /**
     * Queries run in a fixed order, and the ordinal checks below must stay in step with each
     * other: ordinals 0 to 3 are handled, and any other ordinal throws.
     */
    suspend operator fun invoke(
        isUnlocked: Boolean,
        period: StatisticsPeriod,
        range: ClosedRange<LocalDate>,
    ): StatisticsScreenState {
        val characterId = getCharacterIdFlowUseCase.repository.characterIdFlow.firstOrNull() ?: ""

        val taskDao = taskRepository.database.taskDao()
        val statuses = arrayOf(TaskStatus.Normal, TaskStatus.Paused)
        val taskQueryBuilder = StringBuilder()
        taskQueryBuilder.append("SELECT id, title, icon FROM TASKENTITY WHERE characterId = ? AND status in (")
        // Two placeholders, one per entry in `statuses`; changing that array means changing this
        // count too.
        appendPlaceholders(taskQueryBuilder, 2)
        val taskQuery = taskQueryBuilder.append(")").toString()
        val tasks: List<SimpleTaskInfo> =
            performSuspending(taskDao.db, true, false, ArrayBindQuery(taskQuery, characterId, statuses, taskDao, 1)) as List<SimpleTaskInfo>

        val start = range.start
        val end = range.endInclusive
        val taskIds = tasks.map { it.id }
        val taskLogDao = taskLogRepository.database.taskLogDao()
        val completionQueryBuilder = StringBuilder()
        completionQueryBuilder.append(
            "SELECT checkInDate as localDate, COUNT(distinct taskId) as count, taskId FROM TASKLOGENTITY WHERE checkInDate >= ? AND checkInDate <= ? AND taskId in ("
        )
        // One placeholder per task id, so the `IN` list matches `taskIds` element for element.
        appendPlaceholders(completionQueryBuilder, taskIds.size)
        val completionQuery = completionQueryBuilder
            .append(") AND logType = 5 AND checkInCount >= 1 GROUP BY checkInDate, taskId")
            .toString()
        val completions: List<CompleteTaskInfoForDayAndTaskId> =
            performSuspending(taskLogDao.db, true, false, CompletedTaskQuery(completionQuery, taskLogDao, start, end, taskIds))
        // Rows are bucketed per task so each task item below only scans its own completions.
        val completionsByTask = completions.groupBy { it.taskId }

        // One flag per day of the range: whether the task was completed that day
        val taskItems = tasks.mapIndexed { _, task ->
            val days = completionsByTask[task.id]?.map { CompleteTaskInfoForDay(it.date, it.count) } ?: emptyList()
            // Every key present maps to true, so this acts as a set of completed dates: a
            // completion on Mar 2 in a Mar 1–7 range gives flags [false, true, false, false,
            // false, false, false].
            val completedByDate = days.groupBy { it.date }.mapValues { it.value.isNotEmpty() }
            val completedDays = DateUtils.getDatesInRange(range).map { completedByDate[it] ?: false }.toBooleanArray()
            // A task without an icon name falls back to the running drawable.
            val iconRes = task.icon?.let { getDrawableResByNameUseCase(it) } ?: R.drawable.running
            StatisticsTaskItem(task.title, iconRes, completedDays)
        }.toImmutableList()

        // The query groups by date and task while counting distinct task ids, so each row's count
        // is 1 and this total equals the number of (task, day) pairs with a completion.
        val totalCheckIns = completionsByTask.values.sumOf { taskCompletions -> taskCompletions.sumOf { it.count } }

        val checkInDao = taskLogRepository.database.taskLogDao()
        val checkInCount: Int = performSuspending(
            checkInDao.db,
            true,
            false,
            CheckInQuery(characterId, checkInDao, range.start, range.endInclusive, 0),
        ) as Int

        // A task counts as perfect only when every day flag is true; for a task with no flags,
        // `all` returns true.
        val perfectTaskCount = taskItems.count { item -> item.completions.all { it } }

        // Ordinal 0 joins the formatted first and last days of the range with " - ". Ordinal 1
        // formats the start's year and month. Ordinals 2 and 3 show only the start year.
        val title = when (period.ordinal) {
            0 -> {
                val weekStart = range.start
                val weekEnd = range.endInclusive
                val startText = getContextForLanguage(context)
                    .getString(R.string.month_day_format, weekStart.monthNumber, weekStart.dayOfMonth)
                val endText = getContextForLanguage(context)
                    .getString(R.string.month_day_format, weekEnd.monthNumber, weekEnd.dayOfMonth)
                "$startText - $endText"
            }
            1 -> getContextForLanguage(context)
                .getString(R.string.year_month_format, range.start.year, range.start.monthNumber)
            2, 3 -> range.start.year.toString()
            else -> throw NoWhenBranchMatchedException()
        }

        // Only ordinal 0 gets weekday labels; the other periods pass an empty list.
        val xLabels = when (period.ordinal) {
            // Each label is the day of the week of one day of the range, in range order.
            0 -> DateUtils.getDatesInRange(range).map { it.dayOfWeek }
            1, 2, 3 -> emptyList()
            else -> throw NoWhenBranchMatchedException()
        }.toImmutableList()

        var displayedTaskItems = taskItems
        if (!isUnlocked) {
            // Real completions are replaced by fixed sample patterns
            displayedTaskItems = taskItems.mapIndexed { index, item ->
                var itemCompletions = item.completions
                // Ordinals 0 and 1 use three 32-day patterns, and ordinal 2 uses two 356-day
                // patterns. Ordinal 3 has none, so its real flags are kept.
                val patterns: Array<BooleanArray>? = when (period.ordinal) {
                    0, 1 -> {
                        val allDone = (0..31).map { true }.toBooleanArray()
                        val second = (0..31).map { true }.toBooleanArray()
                        second[0] = false
                        second[1] = false
                        second[3] = false
                        second[4] = false
                        second[5] = false
                        second[23] = false
                        second[24] = false
                        second[26] = false
                        second[27] = false
                        val third = (0..31).map { true }.toBooleanArray()
                        third[0] = false
                        third[1] = false
                        third[2] = false
                        third[28] = false
                        third[29] = false
                        third[30] = false
                        arrayOf(allDone, second, third)
                    }
                    2 -> {
                        val first = (0..355).map { true }.toBooleanArray()
                        (0..15).forEach { first[it] = false }
                        val second = (0..355).map { true }.toBooleanArray()
                        (0..15).forEach { second[it] = false }
                        (150..160).forEach { second[it] = false }
                        (300..320).forEach { second[it] = false }
                        (340..350).forEach { second[it] = false }
                        arrayOf(first, second)
                    }
                    3 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                if (patterns != null) {
                    // Patterns cycle by task position: with three patterns, tasks 0, 1, 2, 3 get
                    // allDone, second, third, allDone.
                    val pattern = patterns[index % patterns.size]
                    // The result keeps the length of the real flag array, and days beyond the
                    // pattern's length become true; a 366-day range under ordinal 2 gets true for
                    // days 356 to 365.
                    itemCompletions = itemCompletions.mapIndexed { day, _ -> pattern.getOrNull(day) ?: true }.toBooleanArray()
                }
                item.copy(selections = itemCompletions)
            }.toImmutableList()
        }

        // Month summaries are computed only for the `All` period; other periods get an empty list
        // without querying.
        val monthItems = if (period != StatisticsPeriod.All) persistentListOf() else loadMonthSummaries(range)

        // Uses the first value of the provider's flow, falling back to `DateUtils.today()` if that
        // flow completes without emitting.
        val today = getTodayLocalDateFlowUseCase.repository.today.firstOrNull() ?: DateUtils.today()

        // Perfect days are counted only for `All`. The query counts reward rows whose date is one
        // of the range's dates, with one placeholder per date.
        val perfectDayCount = if (period != StatisticsPeriod.All) {
            0
        } else {
            val dates = DateUtils.getDatesInRange(range)
            val rewardLogDao = countPerfectDayInDateRangeUseCase.rewardLogRepository.database.rewardLogDao()
            val rewardQueryBuilder = StringBuilder()
            rewardQueryBuilder.append("SELECT COUNT(*) FROM REWARDLOGENTITY WHERE type = ? AND date IN (")
            appendPlaceholders(rewardQueryBuilder, dates.size)
            val rewardQuery = rewardQueryBuilder.append(")").toString()
            val count: Int =
                performSuspending(rewardLogDao.db, true, false, RewardLogCountQuery(rewardQuery, rewardLogDao, dates))
            count
        }

        // Arguments are positional, so their order must match the `StatisticsScreenState`
        // constructor exactly.
        return StatisticsScreenState(
            period,
            isUnlocked,
            title,
            displayedTaskItems,
            perfectTaskCount,
            totalCheckIns,
            checkInCount,
            xLabels,
            false,
            monthItems,
            today,
            perfectDayCount,
        )
    }
}
