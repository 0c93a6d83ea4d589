/*
 * Adapts a collector: each value passed to emit is projected by the integer selector fixed at
 * construction, and the result is passed on to the wrapped collector. Most selectors cast the
 * value to User, AppSetting, CompleteTaskListData or GameCharacter and take one field or wrap it
 * in screen state. A value of the wrong type makes the cast throw ClassCastException before
 * anything is forwarded.
 */
package app.helper

import app.completetask.CompleteTaskListScreenState
import app.data.CompleteTaskListData
import app.flow6.FlowCollector
import app.melsaro.util.DateUtils
import app.model.AppSetting
import app.model.GameCharacter
import app.model.User
import kotlinx.datetime.TimeZone

class FlowMapper(
    private val upstream: FlowCollector<Any?>,
    // Selects which projection of the incoming value is forwarded.
    private val transform: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = when (transform) {
            0 -> {
                (value as User).isExpired
            }
            1 -> {
                (value as AppSetting).hasAgreePrivacyPolicy
            }
            2 -> {
                mapSurvivalDays(value as AppSetting)
            }
            3 -> {
                (value as User).isValid
            }
            4 -> {
                (value as AppSetting).skinMode
            }
            5 -> {
                // Null values are dropped instead of forwarded.
                value ?: return
            }
            6 -> {
                CompleteTaskListScreenState(value as CompleteTaskListData)
            }
            7 -> {
                (value as AppSetting).enableSurvivalMode
            }
            else -> {
                (value as GameCharacter).characterName
            }
        }
        // Reached for every selector except 5 with a null value, which returns before this call.
        upstream.emit(result)
    }

    private fun mapSurvivalDays(setting: AppSetting): Int {
        // With survival mode disabled this yields 0 without reading either timestamp.
        return if (setting.enableSurvivalMode) {
            // Falls back to survivalModeEnableTime when startTimeOfContinuousSurvival is null.
            val start = setting.startTimeOfContinuousSurvival ?: setting.survivalModeEnableTime
            DateUtils.daysSinceEpoch(start, TimeZone.currentSystemDefault())
        } else {
            0
        }
    }
}
