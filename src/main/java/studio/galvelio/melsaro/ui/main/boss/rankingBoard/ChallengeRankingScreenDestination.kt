/*
 * Declares a serializable value with two Long fields, marked with Destination; data-class equality
 * compares both fields.
 */
package studio.galvelio.melsaro.ui.main.boss.rankingBoard

import navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
@Destination
data class ChallengeRankingScreenDestination(
    val challengeId: Long,
    val bossHealth: Long
)
