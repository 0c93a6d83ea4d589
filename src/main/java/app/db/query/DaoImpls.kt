package app.db.query

/** The DAOs under the names the query bodies give them. */
typealias BackpackDaoImpl = dao.LocalizedTextDao
typealias AchievementDaoImpl = dao.AppWidgetDao
