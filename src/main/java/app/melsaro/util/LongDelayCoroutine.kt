/*
 * Mode 0 unlocks achievement 6 at threshold 45; any other mode unlocks 16 at 500.
 */
package app.melsaro.util

class LongDelayCoroutine(
    val mode: Int,
    val threshold: Long,
    val owner: AchievementTrigger,
) {
    suspend fun run() {
        if (mode == 0) {
            if (threshold >= 45) owner.unlockAchievementById(6)
        } else {
            if (threshold >= 500) owner.unlockAchievementById(16)
        }
    }
}
