/*
 * Claims a batch of reward logs and applies their totals. Only the ClearTask and
 * CheckInAllTaskForDay logs are turned into RewardLogEntity rows and written in one transaction.
 * The stone and exp of every log, whatever its type, are then summed and added through the
 * character repositories, with the write always done first. When the exp gain raises the level,
 * showLevelUpMessage emits a LevelUpEvent and then, if any stat grew, a snackbar.
 */
package app.coroutines2

import app.character.DBUtil
import app.data.entity.RewardLogEntity
import app.helper.LevelUpScreenStateLoader
import app.model.AddExpResult
import app.model.MelsaroSnackBarData
import app.model.LevelUpEvent
import app.model.RewardLog
import app.model.RewardType
import app.prefs.ChallengeEventBus
import app.prefs.RewardLogRepository
import app.prefs.TaskCompleteMessageProvider
import app.usecase.AddExpUseCase
import app.usecase.AddGemstoneUseCase
import studio.galvelio.melsaro.R

class LevelUpRewardHandler(
    val addGemstoneUseCase: AddGemstoneUseCase,
    val addExpUseCase: AddExpUseCase,
    val rewardLogRepository: RewardLogRepository,
    val createLevelUpScreenStateUseCase: LevelUpScreenStateLoader,
    val appEventRepository: ChallengeEventBus,
    val snackBarDataRepository: TaskCompleteMessageProvider
) {
    suspend fun claimRewards(rewardLogs: List<RewardLog>): AddExpResult? {
        // Other reward types are not written, but they still count toward the sums below:
        // [ClearTask stone 5, other stone 3] writes one row and adds 8 stones.
        val taskRewardLog = rewardLogs.filter {
            it.type == RewardType.ClearTask || it.type == RewardType.CheckInAllTaskForDay
        }
        val rewardLogDao = rewardLogRepository.database.rewardLogDao()
        // Every row gets null in its sixth argument and true in its seventh; the other fields are
        // copied from the log.
        val taskRewardLogEntities = taskRewardLog.map { rewardLog ->
            RewardLogEntity(
                rewardLog.id,
                rewardLog.createTime,
                rewardLog.date,
                rewardLog.type,
                rewardLog.taskId,
                null,
                true,
                rewardLog.characterId
            )
        }
        // Writes the entities inside one read-write transaction
        DBUtil.performSuspending(rewardLogDao.db, false, true, RewardLogInsert(taskRewardLogEntities))
        val stone = rewardLogs.sumOf {
            it.stone
        }
        // A zero total skips the repository call. A nonzero negative total is still passed on.
        if (stone != 0) {
            addGemstoneUseCase.characterRepository.addGemstone(stone)
        }
        val exp = rewardLogs.sumOf {
            it.exp
        }
        if (exp != 0) {
            val result = addExpUseCase.characterRepository.addExp(exp)

            // Only a strict rise counts: 3→4 shows the message, 4→4 does not. A null result skips
            // it and is returned as is.
            if (result != null && result.toLevel > result.fromLevel) {
                showLevelUpMessage(result)
            }
            return result
        }

        // Null means the exp total was zero, even if stones were added.
        return null
    }

    /**
     * Always emits the LevelUpEvent, then emits at most one snackbar for the stat with the largest
     * gain.
     */
    suspend fun showLevelUpMessage(result: AddExpResult) {
        val levelUpScreenState = createLevelUpScreenStateUseCase.loadLevelUpScreenState(result.fromLevel, result.toLevel)
        appEventRepository.emitKey(LevelUpEvent(levelUpScreenState))

        // If all three gains are zero, no snackbar is sent. Strength wins any tie, and agility
        // beats intelligence on a tie, so strength 0, agility 1.5, intelligence 1.5 picks agility.
        val message = if (levelUpScreenState.strength != 0f || levelUpScreenState.agility != 0f || levelUpScreenState.intelligence != 0f) {
            if (levelUpScreenState.strength >= levelUpScreenState.agility && levelUpScreenState.strength >= levelUpScreenState.intelligence) {
                MelsaroSnackBarData(
                    snackBarDataRepository.getLocalizedContext().getString(R.string.strength_upgrade_description),
                    image = R.drawable.strength
                )
            } else if (levelUpScreenState.agility >= levelUpScreenState.strength && levelUpScreenState.agility >= levelUpScreenState.intelligence) {
                MelsaroSnackBarData(
                    snackBarDataRepository.getLocalizedContext().getString(R.string.agility_upgrade_description),
                    image = R.drawable.agility
                )
            } else {
                MelsaroSnackBarData(
                    snackBarDataRepository.getLocalizedContext().getString(R.string.intelligence_upgrade_description),
                    image = R.drawable.intelligence
                )
            }
        } else {
            null
        }
        if (message != null) {
            appEventRepository.emitUpdate(message)
        }

    }
}
