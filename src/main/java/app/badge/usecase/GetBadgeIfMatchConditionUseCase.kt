/*
 * Awards a challenge badge once accumulated damage reaches the boss health, then announces it. The
 * flow stops early if the badge is already owned or no health value exists. Otherwise
 * AddNewBadgeForChallengeUseCase stores the badge, and the badge's localized name and image URL
 * for the current character feed a snack bar sent through the challenge event bus.
 */
package app.badge.usecase

import androidx.room.util.performSuspending
import app.torrivia.usecase.GetTorriViaTotalDamageUseCase
import app.challenge.TorriViaSource
import app.db.query.MixedRecordStatement
import app.helper.LocaleProvider
import app.helper.ServiceUrlProvider
import app.melsaro.util.LocalizedStringProvider
import app.melsaro.util.ResourceProvider
import app.model.MelsaroSnackBarData
import app.prefs.BadgeDao
import app.prefs.TorriViaParticipationRepository
import app.prefs.ChallengeEventBus
import app.prefs.LocalizedEntityDao
import app.usecase.GetCharacterIdFlowUseCase
import studio.galvelio.melsaro.R

class GetBadgeIfMatchConditionUseCase(
    val getTorriViaHealthUseCase: TorriViaSource,
    val getTotalDamageUseCase: GetTorriViaTotalDamageUseCase,
    val hasOwnedBadgeForChallengeIdUseCase: HasOwnedBadgeForChallengeIdUseCase,
    val addNewBadgeForChallengeUseCase: AddNewBadgeForChallengeUseCase,
    val appEventRepository: ChallengeEventBus,
    val torriViaParticipationRepository: TorriViaParticipationRepository,
    val ownedBadgeRepository: BadgeDao,
    val localizedTextRepository: LocalizedEntityDao,
    val languageTagUseCase: LocaleProvider,
    val getImageRequestUrlUseCase: ServiceUrlProvider,
    val resourceProvider: ResourceProvider,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) {
    /**
     * 尚未拥有该BOSS奖章且总伤害达到BOSS血量时，生成奖章并发送奖励提示[MelsaroSnackBarData]。
     */
    suspend fun getBadgeIfMatchCondition(challengeId: Long) {
        // 已拥有奖章则跳过
        if (hasOwnedBadgeForChallengeIdUseCase(challengeId)) {
            yb.b_2.d("GetBadgeIfMatchCondition", { "已拥有奖章: $challengeId" }, 1)
            return
        }

        // Health is read as a nullable Long in a read-only query; a null is logged at error level
        // and ends the method before any damage is computed.
        val torriViaHealth = performSuspending(
            getTorriViaHealthUseCase.challengeRepository.database.torriViaDao().__db,
            true,
            false,
            BossChallengeColumn(9, challengeId)
        ) as Long? ?: run {
            yb.b_2.b(yb.a_2.ERROR, "没有查询到" + challengeId + "的BOSS血量")
            return
        }

        val totalDamage = getTotalDamageUseCase(challengeId)
        yb.b_2.d(
            "GetBadgeIfMatchCondition",
            { "${torriViaHealth}: ${torriViaHealth.toInt() <= totalDamage}" },
            1
        )

        // Reaching the health is enough: with health 5000, damage 4999 returns here, while damage
        // 5000 goes on to award the badge.
        if (torriViaHealth > totalDamage) {
            return
        }

        yb.b_2.d("GetBadgeIfMatchCondition", { "开始生成扭蛋" }, 1)
        torriViaParticipationRepository.hasParticipation(challengeId)

        yb.b_2.d("GetBadgeIfMatchCondition", { "添加奖章" }, 1)

        // 生成扭蛋
        addNewBadgeForChallengeUseCase.addNewBadge(challengeId)

        // Unlike in addNewBadge, a null character id does not stop this path; it becomes an empty
        // string passed to both lookups.
        val characterId =
            (zf.e1_2.t(getCharacterIdFlowUseCase.characterRepository.characterIdFlow) as String?).orEmpty()

        val badgeName = getLocalizedName(challengeId, characterId)
        // A missing image ends the method without a snack bar, though the badge was already added
        // above; a missing name only leaves an empty placeholder in the subtitle.
        val badgeImageUrl = getBadgeImageUrl(challengeId, characterId)
            ?: return // fast fail

        // The unchecked cast throws ClassCastException if the injected provider is not a
        // LocalizedStringProvider.
        val resourceProvider = resourceProvider as LocalizedStringProvider
        val badgeGetTitle =
            resourceProvider.getString(R.string.boss_challenge_reward_get_title)
        val badgeGetSubtitle = resourceProvider.getFormattedString(
            R.string.boss_challenge_reward_get_subtitle,
            badgeName ?: ""
        )
        val snackBarData = MelsaroSnackBarData(
            title = badgeGetTitle,
            subTitle = badgeGetSubtitle,
            image = badgeImageUrl
        )
        appEventRepository.sendBossRewardSnackBar(snackBarData)
    }

    /**
     * Reads a text id for this character and challenge, resolves it through the localized-text
     * repository and localizes it to the current language tag; a null at any step gives null.
     */
    suspend fun getLocalizedName(challengeId: Long, characterId: String): String? {
        return (performSuspending(
            ownedBadgeRepository.database.ownedBadgeDao().__db,
            true,
            false,
            MixedRecordStatement(characterId, 6, challengeId)
        ) as Long?)
            ?.let { localizedTextRepository.getById(it) }
            ?.localize(languageTagUseCase.getLanguageTag())
    }

    /**
     * Reads the stored image value for this character and challenge and turns it into a request
     * URL through the URL provider; no stored value gives null.
     */
    suspend fun getBadgeImageUrl(challengeId: Long, characterId: String): String? {
        return (performSuspending(
            ownedBadgeRepository.database.ownedBadgeDao().__db,
            true,
            false,
            MixedRecordStatement(characterId, 7, challengeId)
        ) as String?)
            ?.let { getImageRequestUrlUseCase(it) }
    }
}
