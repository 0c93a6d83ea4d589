package achievement

import app.achievement.CharacterIdFlowSource
import app.model.AchievementModel
import kotlinx.coroutines.flow.Flow

/** Every achievement with the time it was first acquired, listed again whenever one is acquired. */
fun CharacterIdFlowSource.getAchievementListFlow(characterId: String?): Flow<List<AchievementModel>> =
    repository.achievementFlow

/** The achievement's id under the name the list items read. */
val AchievementModel.achievementId: Long get() = id
