/*
 * Records a tap on a check-in task for a date and handles everything that follows from it: the
 * stored check-in log, UI callbacks, rewards, TorriVia damage and messages. performCheckIn reads
 * the stored log for the task and date, works out the next log type and count, and writes them
 * back. It also tells scopeRef whether the tap was partial, completing or reverting. Only a tap
 * that reaches or undoes a full check-in goes further: undoing claims a negative reward,
 * completing calls finishCheckIn, and both record TorriVia damage. finishCheckIn gathers the task
 * reward, a once-per-day all-tasks bonus and any clear bonus into one claim, then emits snack bar
 * messages and launches follow-up work.
 */
package app.session

import androidx.room.util.performSuspending
import app.torrivia.usecase.RecordTorriViaDamageUseCase
import app.usecase.GetCharacterIdFlowUseCase
import app.coroutines2.LevelUpRewardHandler
import app.db.query.TaskLogQuery
import app.db.query.CheckInLogQuery
import kotlinx.coroutines.flow.flowOf
import app.flow6.FlowUtils
import app.melsaro.util.AchievementTrigger
import app.melsaro.util.DateUtils
import app.melsaro.util.WorkCleanupCoroutine
import app.model.MelsaroSnackBarData
import app.model.RewardLog
import app.model.RewardType
import app.model.TaskDifficulty
import app.model.TaskLog
import app.model.TaskLogType
import app.model.TaskLogTypeAndCheckInCount
import app.model.TaskProgress
import app.model.TaskType
import app.prefs.ChallengeEventBus
import app.prefs.RewardLogCountRepository
import app.prefs.TaskCompleteMessageProvider
import app.prefs.TaskLogRepository
import app.util.AppHelpers
import app.util.CollectionUtils
import kotlin.time.Clock
import feedback.CoroutineScopeRef
import java.util.UUID
import kotlinx.coroutines.launch
import logging.Logger2
import studio.galvelio.melsaro.R
import time.DateTimeProviderFactory
import kotlinx.datetime.LocalDate
import update.CheckInUpdateCallable

/**
 * Holds no state of its own beyond the injected dependencies, so each call depends only on what
 * those repositories store.
 */
class PerformCheckInUseCase(
    val taskLogRepository: TaskLogRepository,
    val sendRewardsUseCase: LevelUpRewardHandler,
    val isTaskClearConditionMatchesUseCase: TaskCompletionChecker,
    val performClearTaskUseCase: TaskCompleter,
    val getTaskProgressForDateUseCase: GetTaskProgressForDateUseCase,
    val appEventRepository: ChallengeEventBus,
    val rewardLogRepository: RewardLogCountRepository,
    val melsaroSnackBarDataRepository: TaskCompleteMessageProvider,
    val achievementManager: AchievementTrigger,
    val performDamageToTorriViaWhenCheckInTaskUseCase: RecordTorriViaDamageUseCase,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
) {
    /**
     * checkInCount is the number of taps the task needs per date; with a value of 1 or less, each
     * tap toggles the task between done and not done.
     */
    suspend fun performCheckIn(
        taskId: UUID,
        taskType: TaskType,
        taskDifficulty: TaskDifficulty,
        date: LocalDate,
        checkInCount: Int,
        scopeRef: CoroutineScopeRef,
    ) {
        // Without a selected character, nothing is read or written.
        val characterId = FlowUtils.first(getCharacterIdFlowUseCase.repository.characterIdFlow) ?: return
        val dao = taskLogRepository.database.taskLogDao()
        // Null here means no log exists yet for this task and date, which sends control to the
        // insert path further down.
        val lastCheckInLogTypeAndCount: TaskLogTypeAndCheckInCount? =
            performSuspending(dao.database, true, false, CheckInLogQuery(dao, taskId, date, 0)) as TaskLogTypeAndCheckInCount?
        if (lastCheckInLogTypeAndCount != null) {
            val checkInLogCount = lastCheckInLogTypeAndCount.checkInCount
            var checkInLogCount2: Int
            val checkInLogType: TaskLogType
            // A single-tap task toggles: a stored count of 0 becomes 1 (done), and any positive
            // count becomes 0 (undone).
            if (checkInCount <= 1) {
                checkInLogType = TaskLogType.CheckInForDate
                if (checkInLogCount < 1) {
                    checkInLogCount2 = 1
                } else {
                    checkInLogCount2 = 0;
                }
            } else {
                // A multi-tap task that is already fully checked in is undone by one tap, which
                // sets its count back to 0.
                if (lastCheckInLogTypeAndCount.logType == TaskLogType.CheckInForDate && checkInLogCount > 0) {
                    checkInLogCount2 = 0
                    checkInLogType = TaskLogType.CheckInForDate
                } else {
                    // Otherwise each tap adds one until the target is met. With checkInCount 3, a
                    // stored CheckInOnce count of 1 becomes 2 and stays CheckInOnce. The next tap
                    // reaches 3, which turns the log into CheckInForDate and resets its count to
                    // 1.
                    checkInLogCount2 = checkInLogCount + 1
                    if (checkInLogCount2 < checkInCount) {
                        checkInLogType = TaskLogType.CheckInOnce
                    } else {
                        checkInLogType = TaskLogType.CheckInForDate
                        checkInLogCount2 = 1
                    }
                }
            }
            // A count of 0 always means the check-in was removed, whatever the type, so it is
            // tested before the type.
            if (checkInLogCount2 <= 0) {
                scopeRef.onCheckInReverted()
            } else if (checkInLogType == TaskLogType.CheckInOnce) {
                scopeRef.onCheckInOnce()
            } else {
                scopeRef.onCheckInCompleted()
            }
            // The new type and count are written back before any reward or damage work runs.
            performSuspending(
                dao.database,
                false,
                true,
                CheckInUpdateCallable(
                    dao = dao,
                    checkInLogType = checkInLogType,
                    checkInCount = checkInLogCount2,
                    taskId = taskId,
                    date = date,
                ),
            )
            // Partial taps stop here: they neither give nor take rewards and record no TorriVia
            // damage.
            if (checkInLogType != TaskLogType.CheckInForDate) {
                return
            }
            if (checkInLogCount2 <= 0) {
                // Undoing a completed check-in takes its reward back.
                val task = AppHelpers.createCheckInTask(
                    taskId = taskId,
                    taskDifficulty = taskDifficulty,
                    date = date,
                    characterId = characterId,
                )
                // The reward is rebuilt from the same inputs as the one finishCheckIn grants, with
                // stone and coin negated.
                val rewardLog = RewardLog(
                    task.id,
                    task.createTime,
                    -task.stone,
                    -task.coin,
                    RewardType.CheckInTaskForDay,
                    task.date,
                    task.taskId,
                    task.characterId,
                )
                sendRewardsUseCase.claimRewards(CollectionUtils.singletonList(rewardLog))
            } else {
                finishCheckIn(taskId, taskDifficulty, date, characterId)
            }
            // Runs for both undo and completion; isCheckIn tells the two apart.
            performDamageToTorriViaWhenCheckInTaskUseCase.recordTorriViaDamage(
                taskId = taskId,
                taskDate = date,
                taskType = taskType,
                isCheckIn = checkInLogCount2 > 0,
            )
            return
        }
        val task2: TaskLog
        // Stays null for a partial first tap and is true for a completing one; it is never false.
        val completedTask2: Boolean?
        if (checkInCount > 1) {
            completedTask2 = null
            scopeRef.onCheckInOnce()
            task2 = TaskLog(
                UUID.randomUUID(),
                taskId,
                TaskLogType.CheckInOnce,
                Clock.System.now(),
                date,
                characterId,
            )
        } else {
            completedTask2 = true
            scopeRef.onCheckInCompleted()
            task2 = TaskLog(
                UUID.randomUUID(),
                taskId,
                TaskLogType.CheckInForDate,
                Clock.System.now(),
                date,
                characterId,
            )
        }
        // A new log holds the first tap: one check-in.
        val task3 = task2.copy(checkInCount = 1)
        Logger2.d("PerformCheckInUseCase", { "insertTaskLog: $task3" }, 1)
        // A single-tap task is complete on its first tap, so its stored log is CheckInForDate with
        // count 1. A multi-tap task starts a CheckInOnce log at count 1, so a task needing 2 taps
        // completes on the next tap.
        taskLogRepository.insertTaskLog(task3)

        // A null flag marks a partial first tap, which gives no reward and records no boss damage.
        if (completedTask2 == null) return
        finishCheckIn(taskId, taskDifficulty, date, characterId)
        performDamageToTorriViaWhenCheckInTaskUseCase.recordTorriViaDamage(
            taskId = taskId,
            taskDate = date,
            taskType = taskType,
            isCheckIn = completedTask2,
        )
    }

    /**
     * Called only once a check-in reaches CheckInForDate. Every reward found is claimed together
     * in one claimRewards call.
     */
    suspend fun finishCheckIn(
        taskId: UUID,
        taskDifficulty: TaskDifficulty,
        date: LocalDate,
        characterId: String,
    ) {
        val today = DateUtils.today()
        val allRewards = mutableListOf<RewardLog>()
        allRewards.add(
            AppHelpers.createCheckInTask(taskId, taskDifficulty, date, characterId)
        )

        val progressUseCase = getTaskProgressForDateUseCase
        // Progress is always read for today, not for the check-in date.
        val taskProgressFlow = FlowUtils.mapLatest(
            flowOf(today),
            progressUseCase::getTaskProgress,
        )
        val taskProgressLog: TaskProgress? = FlowUtils.first(taskProgressFlow)

        // Counts as the last task only when the check-in is for today and every one of today's
        // tasks is done. The totalCount > 0 test keeps an empty day, where 0 equals 0, from
        // qualifying.
        val isLastTask = if (date == today && taskProgressLog != null && taskProgressLog.totalCount > 0 && taskProgressLog.completedCount == taskProgressLog.totalCount) {
            true
        } else {
            false
        }
        var checkInAllTaskReward: RewardLog? = null
        if (taskProgressLog != null && isLastTask) {
            val rewardLogDao = rewardLogRepository.database.rewardLogDao()
            // Counts the stored entries matched by today and this character; only a result of 0
            // lets the bonus through.
            val firstCheckInAllTaskLog = performSuspending(
                rewardLogDao.database,
                true,
                false,
                TaskLogQuery(rewardLogDao, today, characterId),
            )
            // The all-tasks reward is only granted once per day.
            if (firstCheckInAllTaskLog == 0) {
                // Worth 3 stones and no coins, and tied to the day rather than a task, so its
                // taskId is null.
                val checkInAllTaskLog = RewardLog(
                    UUID.randomUUID(),
                    Clock.System.now(),
                    3,
                    0,
                    RewardType.CheckInAllTaskForDay,
                    today,
                    null,
                    characterId,
                )
                allRewards.add(checkInAllTaskLog)
                checkInAllTaskReward = checkInAllTaskLog
            }
        }

        // The clear check uses the system time zone as it is at the moment of the call.
        val clockZone = DateTimeProviderFactory.currentSystemDefault()
        val isDayCleared = isTaskClearConditionMatchesUseCase.isCleared(taskId, clockZone)
        if (isDayCleared) {
            // completeTask may return null, in which case no clear bonus is added.
            val dayBonus = performClearTaskUseCase.completeTask(taskId, today, characterId)
            if (dayBonus != null) allRewards.add(dayBonus)
        }

        // A single claim covers the task reward plus whichever bonuses applied above.
        sendRewardsUseCase.claimRewards(allRewards)
        if (isDayCleared) {
            val melsaroSnackBarData = melsaroSnackBarDataRepository.getCompletionMessage()
            appEventRepository.emitUpdate(melsaroSnackBarData)
        }
        if (isLastTask) {
            // The gemstone subtitle appears only when this call granted the all-tasks reward with
            // a positive stone count. If the reward was already given earlier today, only the
            // title is shown.
            val checkInAllTaskSnackBarData = checkInAllTaskReward?.stone?.takeIf { it > 0 }?.let {
                MelsaroSnackBarData(
                    title = melsaroSnackBarDataRepository.getLocalizedContext()
                        .getString(R.string.you_have_complete_all_task_for_today),
                    subTitle = melsaroSnackBarDataRepository.getLocalizedContext()
                        .getString(R.string.get_extra_rewards_for_gemstone, it),
                    image = R.drawable.gemstone,
                )
            } ?: MelsaroSnackBarData(
                title = melsaroSnackBarDataRepository.getLocalizedContext()
                    .getString(R.string.you_have_complete_all_task_for_today)
            )
            appEventRepository.emitUpdate(checkInAllTaskSnackBarData)
        }
        // Launched in the achievement manager's scope and not awaited, so finishCheckIn can return
        // before this work ends.
        achievementManager.coroutineScope.launch(
            block = { WorkCleanupCoroutine(isLastTask, achievementManager, characterId, taskId, today).run() },
        )
    }
}
