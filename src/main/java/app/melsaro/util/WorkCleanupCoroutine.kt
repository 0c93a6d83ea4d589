/*
 * Checks up to three achievements for tag and emits an update event for each one that loads
 * non-null. Achievement 1 depends only on flag. Achievements 3 and 5 are evaluated only while
 * fetchRawAchievement returns false for them.
 */
package app.melsaro.util

import java.util.UUID

class WorkCleanupCoroutine(
    val flag: Boolean,
    val owner: AchievementTrigger,
    val tag: String,
    val workId: UUID,
    val request: kotlinx.datetime.LocalDate,
) {
    suspend fun run() {
        if (flag) {
            owner.achievementByIdUseCase.loadAchievement(1, tag)
                ?.let { owner.appEventRepository.emitUpdate(it) }
        }

        if (!owner.achievementRepository.fetchRawAchievement(3, tag)) {
            // A longest streak of 30 or more for workId qualifies.
            if (owner.taskLogRepository.getLongestStreak(workId) >= 30) {
                owner.achievementByIdUseCase.loadAchievement(3, tag)
                    ?.let { owner.appEventRepository.emitUpdate(it) }
            }
        }

        if (!owner.achievementRepository.fetchRawAchievement(5, tag)) {
            // A done count of 8 or more for tag and request qualifies.
            if (owner.taskLogRepository.database.taskLogDao().getTaskDoneCountBetween(tag, request) >= 8) {
                owner.achievementByIdUseCase.loadAchievement(5, tag)
                    ?.let { owner.appEventRepository.emitUpdate(it) }
            }
        }
    }
}
