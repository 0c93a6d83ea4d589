/*
 * Completes a task for a given date and works out whether it earns a one-time reward. completeTask
 * writes the completion through Room, cancels the task's reminder and logs a ClearTask entry. It
 * then reads the task's difficulty and the count of earlier reward logs. Achievement work is
 * launched on the trigger's own scope and is not awaited. A RewardLog is built only for the first
 * rewarded completion and is returned without being stored here.
 */
package app.session

import androidx.room.util.performSuspending
import app.db.query.TaskQueries2
import app.db.query.RoomWriteAction
import app.melsaro.util.AchievementTrigger
import app.melsaro.util.TaskReminder
import app.model.RewardLog
import app.model.RewardType
import app.model.TaskDifficulty
import app.model.TaskLog
import app.model.TaskLogType
import app.prefs.RewardLogRepository
import app.prefs.TaskDao
import app.prefs.TaskLogRepository
import studio.melsaro.ui.SuspendBlockRunner
import app.util.AppHelpers
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.launch
import kotlin.time.Clock
import java.util.UUID

class TaskCompleter(
    private val taskLogRepository: TaskLogRepository,
    private val taskRepository: TaskDao,
    private val rewardLogRepository: RewardLogRepository,
    private val achievementManager: AchievementTrigger,
    private val taskReminder: TaskReminder,
) {

    /**
     * Returns null when the task has no difficulty or a reward was already logged, but the
     * completion and its task log are written in every case.
     */
    suspend fun completeTask(
        taskId: UUID,
        completeTaskForDate: LocalDate,
        characterId: String,
    ): RewardLog? {
        // Mark the task as done first.
        val taskQueries = taskRepository.database.taskQueries()
        // Room's performSuspending takes isReadOnly and then inTransaction, so this write runs in
        // a writable transaction before any log is made.
        performSuspending(taskQueries.database, false, true, RoomWriteAction(taskQueries, Clock.System.now(), taskId, 19))

        // Remove the reminder for this task, if there's any.
        taskReminder.cancelReminderById(taskId)

        val taskLog =
            TaskLog(
                id = UUID.randomUUID(),
                taskId = taskId,
                logType = TaskLogType.ClearTask,
                createTime = Clock.System.now(),
                completeTaskForDate = completeTaskForDate,
                characterId = characterId,
            )

        taskLogRepository.insertTaskLog(taskLog = taskLog)

        // Read the task's difficulty; without one there is nothing to reward.
        val difficultyQueries = taskRepository.database.taskQueries()
        // The nullable cast lets a missing difficulty end the call with null after the task log
        // has already been saved.
        val taskDifficulty =
            performSuspending(
                difficultyQueries.database,
                true,
                false,
                TaskQueries2(difficultyQueries, taskId, 8),
            ) as TaskDifficulty? ?: return null

        // The launched block may still be running when this method returns, and its failures are
        // not thrown to this caller.
        achievementManager.scope.launch(
            block = SuspendBlockRunner(15, taskDifficulty, achievementManager, null),
        )

        // How often a reward has already been logged for this task.
        val rewardLogQueries = rewardLogRepository.database.rewardLogQueries()
        val completeTimes =
            (
                performSuspending(
                    rewardLogQueries.database,
                    true,
                    false,
                    TaskQueries2(rewardLogQueries, taskId),
                ) as Number
            ).toInt()
        // A count of zero means a first completion and yields a reward from the difficulty. A
        // count of 1 or more falls through to null, so repeats earn nothing.
        if (completeTimes <= 0) {
            return RewardLog(
                id = UUID.randomUUID(),
                createTime = Clock.System.now(),
                exp =
                    AppHelpers.getCheckInBaseValue(
                        difficulty = taskDifficulty,
                        taskLogType = TaskLogType.ClearTask,
                    ),
                stone =
                    AppHelpers.getCheckInBonusValue(
                        difficulty = taskDifficulty,
                        taskLogType = TaskLogType.ClearTask,
                    ),
                type = RewardType.ClearTask,
                date = completeTaskForDate,
                taskId = taskId,
                characterId = characterId,
            )
        }
        return null
    }

}
