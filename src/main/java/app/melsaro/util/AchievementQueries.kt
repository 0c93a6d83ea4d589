package app.melsaro.util

import app.character.DBUtil
import app.db.query.TaskLogQuery
import dao.TaskLogDao
import kotlinx.datetime.LocalDate

/** How many tasks the character finished for [date] (distinct tasks with a finished day check-in). */
internal suspend fun TaskLogDao.getTaskDoneCountBetween(characterId: String, date: LocalDate): Int =
    DBUtil.performSuspending(db, true, false, TaskLogQuery(characterId, this, date, 1)) as Int
