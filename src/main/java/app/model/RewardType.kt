/*
 * The kinds of reward given, serialized by entry name under the RewardType serial name.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("studio.melsaro.data.model.RewardType")
enum class RewardType {
    CheckInTaskForDay, CheckInAllTaskForDay, ClearTask, ConsumablesFreshStrawberries;
}
