/*
 * Serializable preference snapshot that mixes display toggles, counters, Long timestamps and
 * character setup state.
 */
package app.remote.model

import app.model.FirstDayOfWeek
import app.model.SkinMode
import kotlinx.serialization.Serializable

/**
 * Decoding still succeeds when the input omits startTimeOfContinuousSurvival or firstDayOfWeek,
 * because both have defaults; latestSyncTime has no default, so with default Json settings it must
 * be present, even if null.
 */
@Serializable
data class PreferenceDTO(
    val enablePixelFont: Boolean,
    val skinMode: SkinMode,
    val enableAudioFeedback: Boolean,
    val enableVibrationFeedback: Boolean,

    val numberOfDeaths: Int,
    val numberOfClickRandomNickNameTimes: Int,
    val numberOfClickCharacterTimesKey: Int,

    val enableSurvivalMode: Boolean,
    val survivalModeEnableTime: Long,

    val lastSettlementTime: Long,
    val hasSetupCharacter: Boolean,

    val installTimes: Int,
    val latestSyncTime: Long?,
    val startTimeOfContinuousSurvival: Long? = null,

    val characterId: String,

    val settlementHourMinute: String,

    val enableSplashAnimation: Boolean,
    val firstDayOfWeek: FirstDayOfWeek = FirstDayOfWeek.FollowSystem
)
