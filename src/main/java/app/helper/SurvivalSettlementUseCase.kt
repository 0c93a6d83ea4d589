package app.helper

import app.prefs.AppPreferences
import app.data.CharacterRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import app.logging.Logger2
import app.model.DayOfWeek
import app.model.DaysPerMonth
import app.model.DaysPerWeek
import app.model.EveryDay
import app.model.EveryWeek
import app.model.Task
import app.model.TaskStatus
import app.usecase.GetCharacterIdFlowUseCase
import app.melsaro.util.AchievementTrigger
import app.melsaro.util.DateUtils
import app.util.dayOfWeekOf
import app.util.formatDateTime
import app.util.toDayOfWeek
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * 生存模式结算: 按任务的打卡频率计算未打卡的扣血量, 更新角色血量和最后一次结算的时间。
 */
@OptIn(ExperimentalTime::class)
class SurvivalSettlementUseCase(
    private val appSettingRepository: AppPreferences,
    private val taskRepository: TaskDao,
    private val characterRepository: CharacterRepository,
    private val taskLogRepository: TaskLogRepository,
    private val achievementManager: AchievementTrigger,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) {
    /**
     * Time zone used to turn epoch milliseconds into calendar dates and day ranges in every
     * settlement step, so a change of the system zone between settlements moves where day
     * boundaries fall.
     */
    private val tz = TimeZone.currentSystemDefault()

    /**
     * Collects the messages of one settle call. It is cleared at the start of settle, and the
     * helper methods append to it while settle runs.
     */
    private val logBuilder = StringBuilder()

    /** The log of the most recent [settle] call, which the survival test screen shows. */
    val logs: CharSequence get() = logBuilder

    /**
     * The lambda is run at once and its result is forwarded to the string overload, so the message
     * is always built, even when the logger would drop it.
     */
    private fun log(message: () -> String) {
        val log = message()
        log(log)
    }

    /**
     * Every message goes to two places: the in-memory buffer behind logs, and Logger2 at level 2
     * under this class's tag.
     */
    private fun log(message: String) {
        logBuilder.appendLine(message)
        Logger2.log(2, message, "SurvivalSettlementUseCase")
    }

    /**
     * Settles one DaysPerMonth range, returning missed check-ins as HP to deduct. The count
     * returned by clearLogs for the task and range is taken as the number of check-ins made. For
     * example, 10 expected and 7 made gives 3, and 12 made gives 0.
     */
    suspend fun settleDailyCheckIns(
        task: Task,
        freq: DaysPerMonth,
        daysRangeInclusive: ClosedRange<LocalDate>
    ): Int {
        // Only the end of the range's last day matters here: a task created before that instant is
        // charged for the whole range.
        val dayRange = DateUtils.dayInstantRange(daysRangeInclusive.endInclusive, tz)
        if (task.createdAt > dayRange.endInclusive) {
            log("任务在结算日期之后才创建,所以不需要扣除血量")
            return 0
        }

        val totalExpectedCount = freq.totalDayCount

        val actualCount = taskLogRepository.clearLogs(task.id, daysRangeInclusive)

        var totalBlood = totalExpectedCount - actualCount

        // Clamps the result into [0, expected], so extra check-ins never add HP back.
        if (totalBlood < 0) totalBlood = 0
        if (totalBlood > totalExpectedCount) totalBlood = totalExpectedCount

        log("实际打卡次数: $actualCount, 期望打卡总次数: $totalExpectedCount, 总扣血: $totalBlood")

        return totalBlood
    }

    /**
     * Same rules as settleDailyCheckIns, applied to one week range of a DaysPerWeek task with the
     * expected count from freq.totalDayCount.
     */
    suspend fun settleWeeklyCheckIns(
        task: Task,
        freq: DaysPerWeek,
        daysRangeInclusive: ClosedRange<LocalDate>
    ): Int {
        val dayRange = DateUtils.dayInstantRange(daysRangeInclusive.endInclusive, tz)
        if (task.createdAt > dayRange.endInclusive) {
            log("任务在结算日期之后才创建,所以不需要扣除血量")
            return 0
        }

        val actualCount = taskLogRepository.clearLogs(task.id, daysRangeInclusive)

        val totalExpectedCount = freq.totalDayCount

        var totalBlood = totalExpectedCount - actualCount

        // 扣血量限制在 [0, 期望打卡总次数] 之间
        if (totalBlood < 0) totalBlood = 0
        if (totalBlood > totalExpectedCount) totalBlood = totalExpectedCount

        log("实际打卡次数: $actualCount, 期望打卡总次数: $totalExpectedCount, 总扣血: $totalBlood")

        return totalBlood
    }

    /**
     * 该结算日期没有任何打卡记录时返回 1, 否则返回 0。
     * 任务在结算日期之后才创建时不扣血。
     */
    suspend fun isMissedCheckIn(task: Task, day: LocalDate): Int {
        val dayRange = DateUtils.dayInstantRange(day, tz)
        if (task.createdAt > dayRange.endInclusive) {
            log("任务在结算日期之后才创建,所以不需要扣除血量")
            return 0
        }
        // Any log on the day counts as checked in, whatever the number of entries.
        val checked = taskLogRepository.hasLogOnDate(task.id, day)
        return if (!checked) 1 else 0
    }

    /**
     * 根据持续生存的起始时间触发生存天数相关的成就检查。
     */
    suspend fun checkSurvivalAchievement() {
        // A start time of zero or below means continuous survival has no start yet, so no
        // survival-days achievement is checked.
        val lastSyncTime = appSettingRepository.getStartTimeOfContinuousSurvival()
        if (lastSyncTime <= 0L) return

        // Derived from the survival start time alone, not from the current time.
        val nowDate = DateUtils.daysSinceEpoch(lastSyncTime, TimeZone.currentSystemDefault())
        // Launched in the achievement manager's own scope, so settle does not wait for the check
        // to finish.
        achievementManager.scope.launch {
            achievementManager.checkSurvivalDaysAchievement(nowDate)
        }
    }

    /**
     * 主结算流程
     * @param forceSettle true: 只计算并输出日志, 不扣血, 也不更新最后一次结算的时间
     */
    suspend fun settle(
        isSurvivalModeEnabled: Boolean,
        currentTime: Long,
        lastSettlementTime: Long,
        forceSettle: Boolean
    ) {
        // Clears the previous run's text so logs shows only this call, including when it returns
        // early.
        logBuilder.setLength(0)  // 清空数据

        if (!isSurvivalModeEnabled) {
            log("生存模式并没有开启,不需要结算")
            return
        }

        log { "开始进行生存模式的结算, current: $currentTime, last: $lastSettlementTime, forceSettle: $forceSettle" }

        // Equal times are rejected too. Like every early return below, this leaves the last
        // settlement time unchanged.
        if (currentTime <= lastSettlementTime) {
            log("当前结算时间比上一次结算时间还要早,不合理, current: $currentTime, last: $lastSettlementTime")
            return
        }

        val lastDate = Instant.fromEpochMilliseconds(lastSettlementTime).toLocalDateTime(tz).date
        val currentDateTime = Instant.fromEpochMilliseconds(currentTime).toLocalDateTime(tz)
        val currentDate = currentDateTime.date
        // Two times on the same calendar date in tz need no settlement. Settlement happens at most
        // once per local day.
        if (lastDate.year == currentDate.year &&
            lastDate.monthNumber == currentDate.monthNumber &&
            lastDate.dayOfMonth == currentDate.dayOfMonth
        ) {
            log("上次结算的时间和今天为同一天,不需要进行额外的计算操作")
            return
        }

        val currentHourMinute = currentDateTime.time
        // The stored value is parsed with LocalTime.parse, so it must be in ISO form such as
        // "21:00". For example, with a setting of 21:00 and a current time of 20:30 the call
        // returns here and a later call retries.
        val settlementHourMinute = LocalTime.parse(appSettingRepository.getSettlementHourMinute())
        if (currentHourMinute < settlementHourMinute) {
            log("还没有到结算的时间,不需要进行结算操作, current: $currentHourMinute, settlementHourMinute: $settlementHourMinute")
            return
        }

        // The end of the current day is the cutoff passed with the Normal status to fetch the
        // tasks to settle.
        val settlementDayRange = DateUtils.dayInstantRange(currentDate, tz)
        // Without a current character the method returns silently, without a log line and without
        // updating the settlement time.
        val characterId = getCharacterIdFlowUseCase().first() ?: return

        val tasks = taskRepository
            .getTasksFlow(characterId, settlementDayRange.endInclusive, TaskStatus.Normal)
            .first()
        if (tasks.isNullOrEmpty()) {
            log("没有需要进行生存结算的任务, 不需要更新计算时间")
            return
        }

        // First day of the week from settings, used only to build week ranges for DaysPerWeek
        // tasks.
        val belriRel = appSettingRepository.getFirstDayOfWeek().toDayOfWeek()

        var totalBlood = 0
        for (task in tasks) {
            log("----------------")
            log("任务: ${task.name}, 频率: ${task.frequency} 生存模式结算开始----------------")

            // The HP cost per task depends on its frequency type, and any other frequency costs
            // nothing. Costs of all tasks add into one total.
            val taskBlood = when (val frequency = task.frequency) {
                is DaysPerMonth -> {
                    var blood = 0
                    for (range in calculateSettlementMonthRangeSet(currentTime, lastSettlementTime)) {
                        log("月范围: ${range.start}-${range.endInclusive} ------- 结算开始")
                        val rangeBlood = settleDailyCheckIns(task, frequency, range)
                        log { "月范围: ${range.start}-${range.endInclusive} ------- 结算结束, 扣血量: $rangeBlood" }
                        blood += rangeBlood
                    }
                    blood
                }

                EveryDay -> {
                    var blood = 0
                    // Each date between the two settlement times costs 1 if the task has no log on
                    // it.
                    for (date in DateUtils.dateListBetween(currentTime, lastSettlementTime, tz)) {
                        log("结算日期: $date ---- 结算开始")
                        val dayBlood = isMissedCheckIn(task, date)
                        log(": $date 需要扣血量为$dayBlood")
                        log("结算日期: $date ---- 结算结束")
                        blood += dayBlood
                    }
                    blood
                }

                is DaysPerWeek -> {
                    var blood = 0
                    for (range in calculateSettlementWeekRangeSet(currentTime, lastSettlementTime, belriRel)) {
                        log("周范围: ${range.start}-${range.endInclusive} ------- 结算开始")
                        val rangeBlood = settleWeeklyCheckIns(task, frequency, range)
                        log { "周范围: ${range.start}-${range.endInclusive} ------- 结算结束, 扣血量: $rangeBlood" }
                        blood += rangeBlood
                    }
                    blood
                }

                is EveryWeek -> {
                    val dates = DateUtils.dateListBetween(currentTime, lastSettlementTime, tz)
                    log("每周打卡的时间为: [${frequency.daysOfWeek.joinToString(",")}]")
                    var blood = 0
                    for (date in dates) {
                        // Only dates whose weekday is in the task's daysOfWeek are checked. Other
                        // days cost 0.
                        val dayOfWeek = dayOfWeekOf(date, tz)
                        log("结算日期: $date, $dayOfWeek----开始")
                        val dayBlood = if (dayOfWeek in frequency.daysOfWeek) {
                            val missed = isMissedCheckIn(task, date)
                            log("需要打卡, 扣血量为$missed")
                            missed
                        } else {
                            log("不需要打卡,不扣血")
                            0
                        }
                        log("结算日期: $date, $dayOfWeek----结束")
                        blood += dayBlood
                    }
                    blood
                }
                else -> 0
            }

            log("任务: ${task.name}, 频率: ${task.frequency} 生存模式结算结束----------------")
            log("----------------")
            totalBlood += taskBlood
        }

        log("总扣血量: $totalBlood")

        // With forceSettle, or with nothing to deduct, HP is left as it is and only the survival
        // achievement is checked.
        if (totalBlood > 0 && !forceSettle) {
            // Deducts the total as a negative amount and gets back the remaining HP.
            val remainingHp = characterRepository.characterDao.addHp(totalBlood * -1)
            log("当前剩余血量: $remainingHp")
            if (remainingHp > 0L) {
                checkSurvivalAchievement()
            } else {
                // 血量耗尽: 记录一次死亡并重新开始计算持续生存时间
                val deathCount = appSettingRepository.increaseDeathCount()
                achievementManager.scope.launch {
                    achievementManager.checkDeathAchievement(deathCount)
                }
                // The new survival start is the wall-clock time now, not currentTime.
                val now = Clock.System.now().toEpochMilliseconds()
                appSettingRepository.updateSetting("StartTimeOfContinuousSurvival") { now }
            }
        } else {
            checkSurvivalAchievement()
        }

        // The settlement time advances even when nothing was deducted, so the covered days are not
        // settled again. Force runs never advance it.
        if (!forceSettle) {
            log("更新了最后一次结算的时间: ${formatDateTime(currentTime)}-------------------------")
            appSettingRepository.updateSetting("setLastSettlementTime") { currentTime }
        }

        log("结束进行生存模式的结算-------------------------")
    }

    /**
     * 上次结算之后每个结算日期的上一个月的范围, 去掉上次结算时已经结算过的月份。
     */
    private fun calculateSettlementMonthRangeSet(
        currentTime: Long,
        lastSettlementTime: Long
    ): Set<ClosedRange<LocalDate>> {
        // Walks each date from the current date back to the last settlement date, both included,
        // and maps each to the range of the month before it. The set merges duplicates, which
        // relies on the ranges returned by monthDateRange comparing equal by value. The month
        // before the last settlement date is then removed as already settled. For example, last
        // settled on day 30 of month M and now on day 2 of M+1 gives {M-1, M} minus M-1, which
        // leaves {M}.
        if (currentTime < lastSettlementTime) return emptySet()
        val lastDate = Instant.fromEpochMilliseconds(lastSettlementTime).toLocalDateTime(tz).date
        val currentDate = Instant.fromEpochMilliseconds(currentTime).toLocalDateTime(tz).date
        val dayCount = lastDate.daysUntil(currentDate)
        Logger2.logLazy("calculateSettlementWeekRangeSet", { "dayCount: $dayCount" }, 1)
        var dates: List<LocalDate> = emptyList()
        // When both times fall on one date, dayCount is 0 and the result is empty.
        if (dayCount > 0) {
            dates = (0..dayCount).map { currentDate.minus(it, DateTimeUnit.DAY) }
        }
        val lastMonthRange = DateUtils.monthDateRange(lastDate.minus(1, DateTimeUnit.MONTH), tz)
        return dates.map { DateUtils.monthDateRange(it.minus(1, DateTimeUnit.MONTH), tz) }.toSet() -
            setOf(lastMonthRange)
    }

    /**
     * 上次结算之后每个结算日期的上一周的范围, 去掉上次结算时已经结算过的那一周。
     */
    private fun calculateSettlementWeekRangeSet(
        currentTime: Long,
        lastSettlementTime: Long,
        belriRel: DayOfWeek
    ): Set<ClosedRange<LocalDate>> {
        // Same walk as the month version, but each date maps to the week before it, built from
        // belriRel. The week before the last settlement date is removed, so each completed week is
        // settled once.
        if (currentTime < lastSettlementTime) return emptySet()
        val lastDate = Instant.fromEpochMilliseconds(lastSettlementTime).toLocalDateTime(tz).date
        val currentDate = Instant.fromEpochMilliseconds(currentTime).toLocalDateTime(tz).date
        val dayCount = lastDate.daysUntil(currentDate)
        var dates: List<LocalDate> = emptyList()
        if (dayCount > 0) {
            dates = (0..dayCount).map { currentDate.minus(it, DateTimeUnit.DAY) }
        }
        val lastWeekRange = DateUtils.weekDateRange(lastDate.minus(1, DateTimeUnit.WEEK), belriRel, tz)
        return dates.map { DateUtils.weekDateRange(it.minus(1, DateTimeUnit.WEEK), belriRel, tz) }.toSet() -
            setOf(lastWeekRange)
    }
}
