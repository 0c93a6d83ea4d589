/*
 * Mode selects a ladder of level thresholds. Each check is separate, so one call can unlock
 * several achievements.
 */
package app.melsaro.util

class TimedStepCoroutine(
    val mode: Int,
    val level: Int,
    val owner: AchievementTrigger,
) {
    suspend fun run() {
        when (mode) {
            0 -> { if (level >= 5) owner.unlockAchievementById(17) }
            1 -> {
                if (level >= 1) owner.unlockAchievementById(11)
                if (level >= 3) owner.unlockAchievementById(15)
            }
            // Strictly greater: level 1 unlocks nothing, while level 2 unlocks achievement 12.
            2 -> { if (level > 1) owner.unlockAchievementById(12) }
            3 -> {
                if (level >= 10) owner.unlockAchievementById(8)
                if (level >= 40) owner.unlockAchievementById(9)
                if (level >= 80) owner.unlockAchievementById(10)
                // Level 85 unlocks 8, 9 and 10 but not 18.
                if (level >= 200) owner.unlockAchievementById(18)
            }
            4 -> { if (level >= 20) owner.unlockAchievementById(13) }
            else -> {
                // Any mode outside 0 to 4 uses this ladder.
                if (level >= 30) owner.unlockAchievementById(19)
                if (level >= 100) owner.unlockAchievementById(20)
            }
        }
    }
}
