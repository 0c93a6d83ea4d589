/*
 * Grants one reward for the current character and then rewrites that reward type's consumable
 * count. A numeric type code selects the action: a gold update, stat arguments, points, the DAO's
 * applyReward, or a single RewardLog sent to the level-up handler. Only recognised codes go on to
 * the count update, which stores one less than the number received.
 */
package app.character.usecase

import app.coroutines2.LevelUpRewardHandler
import app.model.RewardLog
import app.model.RewardType
import app.prefs.BackpackDao
import app.prefs.CharacterRepository
import app.usecase.GetCharacterIdFlowUseCase
import app.melsaro.util.DateUtils
import kotlinx.coroutines.flow.first
import kotlin.time.Clock
import yb.FLog
import java.util.UUID

/**
 * 处理奖励发放
 */
class RewardGrantUseCase constructor(
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    private val sendRewardsUseCase: LevelUpRewardHandler,
    private val backpackRepository: BackpackDao,
    private val characterRepository: CharacterRepository,
) {
    suspend operator fun invoke(rewardType: Long, rewardNum: Int) {
        FLog.d {
            "receiveRewards: rewardNum=${rewardNum},rewardType=${rewardType}"
        }
        val characterId = getCharacterIdFlowUseCase.repository.characterIdFlow.first()
        // Both guards run before any grant, so a missing character id or a rewardNum of zero or
        // less changes nothing.
        if (characterId == null) return
        if (rewardNum <= 0) return

        val recovered = when (rewardType) {
            1L -> {
                characterRepository.characterDao.updateGold(6)
                true
            }

            2L -> {
                characterRepository.characterDao.updateGold(12)
                true
            }

            3L, 4L -> {
                characterRepository.characterDao.applyReward()
                true
            }

            5L -> {
                characterRepository.addPoints(1L)
                true
            }

            6L -> {
                // Sends a one-entry list built with a fresh random UUID, the current instant and
                // today's date, tagged with this character's id.
                sendRewardsUseCase.sendRewards(
                    listOf(
                        RewardLog(
                            UUID.randomUUID(),
                            Clock.System.now(),
                            0,
                            5,
                            RewardType.ConsumablesFreshStrawberries,
                            DateUtils.today(),
                            null,
                            characterId
                        )
                    )
                )
                true
            }

            7L -> {
                // Codes 7 to 9 each pass 1f in one of the three stat positions, and code 10 passes
                // 1f in all three.
                characterRepository.updateStats(1f, 0f, 0f)
                true
            }

            8L -> {
                characterRepository.updateStats(0f, 1f, 0f)
                true
            }

            9L -> {
                characterRepository.updateStats(0f, 0f, 1f)
                true
            }

            10L -> {
                characterRepository.updateStats(1f, 1f, 1f)
                true
            }

            else -> false
        }


        FLog.d {
            "receiveRewards: recovered:${recovered} characterId=${characterId}"
        }

        // An unrecognised code returns here, so its consumable count is left untouched.
        if (!recovered) return

        // The stored count is one less than received: rewardNum 3 writes 2, and rewardNum 1 writes
        // 0.
        val consumableCount = rewardNum - 1

        backpackRepository.database.backpackDao().updateConsumableCount(
            characterId,
            if (consumableCount < 0) 0 else consumableCount,
            rewardType
        )

    }
}
