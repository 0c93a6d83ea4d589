/*
 * Unlocks achievement 7 only if all three values reach 50; for example, 50, 80 and 49.9 unlocks
 * nothing.
 */
package app.melsaro.util

class ThresholdCoroutine(
    val valueA: Float,
    val valueB: Float,
    val valueC: Float,
    val owner: AchievementTrigger,
) {
    suspend fun run() {
        if (valueA >= 50f && valueB >= 50f && valueC >= 50f) {
            owner.unlockAchievementById(7)
        }
    }
}
