package app.session

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.db.query.TaskQueries2
import app.model.TaskClearConditionAndCreateTime
import dao.UserActivityDao
import java.util.UUID
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/** The task DAO's database and row reads under the names this package calls them by. */
internal val UserActivityDao.database: RoomDatabase get() = db

internal fun UserActivityDao.readClearConditionAndCreateTime(
    connection: SQLiteConnection,
    taskId: UUID,
): TaskClearConditionAndCreateTime? = TaskQueries2(this, taskId, 12).invoke(connection) as TaskClearConditionAndCreateTime?

/** The date part of a date-time (kotlinx-datetime's `date`). */
internal fun LocalDateTime.a(): LocalDate = date

/** The reward log queries (the ClearTask reward count) on the database. */
internal fun studio.melsaro.data.repository.local.AppDataBase.rewardLogQueries(): app.db.query.QueryHolderG =
    app.db.query.QueryHolderG(this)
