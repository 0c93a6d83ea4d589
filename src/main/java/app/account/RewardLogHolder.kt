package app.account

import app.dispatch.RewardLogRepository

/**
 * Holds the reward log repository, which the statistics count perfect days on.
 */
class RewardLogHolder(
    val rewardLogRepository: RewardLogRepository,
)
