/*
 * Several names share a target and so are the same type. TaskDaoImpl, TaskQueryHolder and
 * TaskEntityDao are all dao.UserActivityDao, and TaskLogDaoImpl and TaskLogQueryHolder are both
 * dao.TaskLogDao.
 */
package app.db.query

/** The DAOs under the names the query bodies give them. */
typealias BackpackDaoImpl = dao.LocalizedTextDao
typealias AchievementDaoImpl = dao.AppWidgetDao
typealias TaskDaoImpl = dao.UserActivityDao
typealias TaskQueryHolder = dao.UserActivityDao
typealias TaskLogDaoImpl = dao.TaskLogDao
typealias TaskLogQueryHolder = dao.TaskLogDao
typealias RewardLogDaoImpl = dao.RewardLogDao
typealias TorriViaParticipationDaoImpl = dao.BossParticipationDao
typealias TorriViaDamageLogDaoImpl = dao.BossDamageLogDao
typealias TaskEntityDao = dao.UserActivityDao
typealias OwnedBadgeEntityDao = dao.ShopItemDao
