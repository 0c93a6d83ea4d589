package app.db.query

/** The DAOs under the names the query bodies give them. */
typealias BackpackDaoImpl = dao.LocalizedTextDao
typealias AchievementDaoImpl = dao.AppWidgetDao
typealias TaskDaoImpl = dao.UserActivityDao
typealias TaskQueryHolder = dao.UserActivityDao
typealias TaskLogDaoImpl = dao.AcquiredChallengeDao
typealias TaskLogQueryHolder = dao.AcquiredChallengeDao
typealias RewardLogDaoImpl = dao.RewardLogDao
typealias TorriViaParticipationDaoImpl = dao.TaskLogDao
typealias TorriViaDamageLogDaoImpl = dao.BossDamageLogDao
