package app.prefs

import studio.melsaro.data.repository.local.AppDataBase

/**
 * The reward logs' database, for the reward handler and the task completer, which run their own
 * queries on its reward log DAO.
 */
class RewardLogRepository(
    val database: AppDataBase
)
