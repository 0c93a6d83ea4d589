package studio.melsaro.ui

import app.melsaro.util.AchievementTrigger
import app.model.TaskDifficulty
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks launched by the app's use cases; [kind] picks the body. Kind 15: a task was
 * cleared at [value] (its TaskDifficulty), which earns the achievement of that difficulty (2 easy,
 * 4 medium, 14 hard: the achievements no other rule unlocks).
 */
class SuspendBlockRunner(
    private val kind: Int,
    private val value: Any?,
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") extra: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val achievementManager = owner as AchievementTrigger
                when (value as TaskDifficulty) {
                    TaskDifficulty.Easy -> achievementManager.unlockAchievementById(2)
                    TaskDifficulty.Medium -> achievementManager.unlockAchievementById(4)
                    TaskDifficulty.Hard -> achievementManager.unlockAchievementById(14)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
