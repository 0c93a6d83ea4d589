package achievement

import app.achievement.CharacterIdFlowSource
import app.model.AchievementModel
import kotlinx.coroutines.flow.Flow

/** Every achievement with the time the character acquired it, listed again whenever one is acquired. */
fun CharacterIdFlowSource.getAchievementListFlow(characterId: String?): Flow<List<AchievementModel>> =
    repository.achievementFlow(characterId.orEmpty(), 16)

/** The achievement's id under the name the list items read. */
val AchievementModel.achievementId: Long get() = id
