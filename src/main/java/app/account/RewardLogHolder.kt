package app.account

import app.dispatch.RewardLogRepository

/**
 * Holds the repository only and exposes no members.
 */
class RewardLogHolder(
    private val rewardLogRepository: RewardLogRepository,
)
