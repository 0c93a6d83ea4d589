/*
 * Builds an AchievementModel from a challenge row. Its drawable and string resource ids are
 * derived by adding fixed suffixes to the row's image name.
 */
package app.mapper

import app.helper.DrawableResolver
import app.helper.StringResourceResolver
import app.model.AchievementModel
import app.model2.ChallengeWithAcquireTime

import javax.inject.Inject

class ChallengeMapper @Inject constructor(
    private val getDrawableResByNameUseCase: DrawableResolver,
    private val getStringResByNameUseCase: StringResourceResolver,
) {
    fun mapChallenge(
        challengeEntity: ChallengeWithAcquireTime
    ): AchievementModel {
        val achievementId = challengeEntity.id
        val isHidden = challengeEntity.isHidden
        val imageName = challengeEntity.imageName
        // Both drawables must exist, because the !! throws a NullPointerException when a lookup
        // returns null. For example, imageName "first_run" needs both "first_run" and
        // "first_run_unlocked".
        val lockImage = getDrawableResByNameUseCase.findDrawableId(imageName)!!
        val unlockImage = getDrawableResByNameUseCase.findDrawableId("${imageName}_unlocked")!!
        val acquireTime = challengeEntity.acquireTime
        // Unlike the drawables, the string ids are passed on without !!, and they are looked up as
        // names such as "first_run_explain" and "first_run_name".
        val explain = getStringResByNameUseCase.getStringResourceId("${imageName}_explain")
        val title = getStringResByNameUseCase.getStringResourceId("${imageName}_name")
        return AchievementModel(
            id = achievementId,
            explain = explain,
            lockImage = lockImage,
            unlockImage = unlockImage,
            isHidden = isHidden,
            title = title,
            acquireTime = acquireTime
        )
    }
}
