package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.TaskEntity

/** The tasks. */
@Dao
interface UserActivityDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Inserts the task or replaces the one with its id. */
    suspend fun saveTask(task: TaskEntity)
}
