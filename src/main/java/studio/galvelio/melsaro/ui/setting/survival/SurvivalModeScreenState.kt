/*
 * Immutable snapshot of the survival mode settings screen; defaults show before preferences emit.
 */
package studio.galvelio.melsaro.ui.setting.survival

data class SurvivalModeScreenState(
    val enable: Boolean = false,
    val startTimeFormat: String = "",
    val survivalDays: Int = 0,
    val settlementTime: String = "00:00",
    val settlementTimeList: List<String> = listOf("00:00", "01:00", "02:00", "03:00")
)
