/*
 * Maps the live count of CheckInAllTaskForDay and ClearTask reward logs to a Boolean flow that is
 * true while the count is above zero.
 */
package app.prefs

import app.model.RewardType
import kotlinx.coroutines.flow.map
import studio.melsaro.data.repository.local.AppDataBase

class RewardLogCountRepository(
    val database: AppDataBase
) {

    val rewardLogCountFlow =
        database.rewardLogDao().observeRewardLogCount(
            rewardTypes = listOf(RewardType.CheckInAllTaskForDay, RewardType.ClearTask)
        ).map { count -> count > 0 }

}
