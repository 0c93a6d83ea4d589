/*
 * Unlocks achievements for the current character. unlockAchievementById reads the first character
 * id, asks the repository for a flag and, only when that flag is false, loads the achievement and
 * emits it on the event bus. The check methods run a TimedStepCoroutine built from a count and
 * this instance, whose getter properties return the constructor's loader and scope.
 */
package app.melsaro.util

import app.achievement.AchievementLoader
import app.character.AchievementRepository
import app.prefs.ChallengeEventBus
import app.prefs.TaskLogRepository
import app.usecase.GetCharacterIdFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AchievementTrigger(
    val getAchievementByIdUseCase: AchievementLoader,
    val appEventRepository: ChallengeEventBus,
    val coroutineScope: CoroutineScope,
    val achievementRepository: AchievementRepository,
    val taskLogRepository: TaskLogRepository,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase) {

    val achievementByIdUseCase: AchievementLoader get() = getAchievementByIdUseCase
    val scope: CoroutineScope get() = coroutineScope

    /**
     * Keeps a collector on the character-id flow running on the IO dispatcher for as long as the
     * supplied scope lives.
     */
    init {
        coroutineScope.launch(Dispatchers.IO) {
            getCharacterIdFlowUseCase(Unit).collect {
            }
        }
    }

    suspend fun unlockAchievementById(achievementId: Long) {
        // Only the first value is read; an empty flow or a null id ends the call without any
        // lookup.
        val characterId = getCharacterIdFlowUseCase.characterRepository.characterIdFlow.firstOrNull() ?: return
        val rawAchievement = achievementRepository.fetchRawAchievement(achievementId, characterId)

        if (!rawAchievement) {
            val achievement = getAchievementByIdUseCase.loadAchievement(achievementId, characterId)
            if (achievement != null) {
                appEventRepository.emitUpdate(achievement)
            }
        }
    }

    /**
     * Days of continuous survival: 30 and 100 unlock 19 and 20 (the ladder of TimedStepCoroutine's
     * last mode, which nothing else runs).
     */
    suspend fun checkSurvivalDaysAchievement(days: Int) {
        TimedStepCoroutine(5, days, this).run()
    }

    /** Deaths in survival mode: the first and the third unlock 11 and 15 (TimedStepCoroutine mode 1). */
    suspend fun checkDeathAchievement(deathCount: Int) {
        TimedStepCoroutine(1, deathCount, this).run()
    }
}
