/*
 * Turns an acquired challenge into snack bar data. Nothing acquired gives null. Otherwise the
 * title depends on whether the achievement is hidden, the description is its resolved title
 * string, and the image is its lock image at 36 by 36 dp.
 */
package app.achievement

import app.character.AchievementRepository
import app.melsaro.util.ResourceProvider
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.model.MelsaroSnackBarData
import studio.galvelio.melsaro.R

class AchievementLoader(
    val challengeRepository: AchievementRepository,
    val resourceProvider: ResourceProvider
) {
    suspend fun loadAchievement(user_id: Long, access_token: String): MelsaroSnackBarData? {
        // A null from the repository ends the call before any string is resolved.
        val achievement = challengeRepository.acquireChallenge(user_id, access_token) ?: return null

        val title = if (achievement.isHidden) {
            resourceProvider.getString2(R.string.get_hidden_achievement)
        } else {
            resourceProvider.getString2(R.string.get_achievement)
        }

        val description = resourceProvider.getString2(achievement.title)
        val drawable = achievement.lockImage
        return MelsaroSnackBarData(
            title,
            description,
            drawable,
            imageSize = DpSize(36.dp, 36.dp),
        )
    }
}
