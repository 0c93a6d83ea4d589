package achievement

import kotlinx.collections.immutable.PersistentList

/**
 * The sections the achievement list shows.
 */
data class AchievementScreenState(
    val data: PersistentList<AchievementSection>
)
