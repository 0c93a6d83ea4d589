/*
 * Clears one task for the active character and hands out its rewards. The character id is read
 * first from the settings flow, and the method stops early if it is null. The completion message
 * is fetched and emitted next, so it goes out even when the clear step returns nothing. Rewards
 * are claimed only when `completeTask` returns a setting.
 */
package app.session

import app.prefs.TaskCompleteMessageProvider
import app.prefs.ChallengeEventBus
import app.usecase.GetCharacterIdFlowUseCase
import app.coroutines2.LevelUpRewardHandler
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate
import java.util.UUID

class ClearTaskAndSendRewardUseCase(
    private val snackBarDataRepository: TaskCompleteMessageProvider,
    private val appEventRepository: ChallengeEventBus,
    private val performClearTaskUseCase: TaskCompleter,
    private val sendRewardsUseCase: LevelUpRewardHandler,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) {

    suspend operator fun invoke(taskId: UUID, currentDate: LocalDate) {
            val characterId = getCharacterIdFlowUseCase
                .appSettingRepository
                .characterIdFlow
                .first() ?: return

            val message = snackBarDataRepository.getCompletionMessage()

            appEventRepository.emitUpdate(message)

            // The single returned setting is wrapped in a one-element list for `claimRewards`, and
            // a null result skips rewards.
            val setting = performClearTaskUseCase.completeTask(taskId, currentDate, characterId) ?: return
            sendRewardsUseCase.claimRewards(listOf(setting))
    }
}
