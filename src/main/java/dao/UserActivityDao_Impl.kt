package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.entity.TaskEntity
import app.db.query.QueryHolderK

class UserActivityDao_Impl(val __db: RoomDatabase) : UserActivityDao {
    private val holder = QueryHolderK(__db)

    override val db: RoomDatabase
        get() = __db

    override suspend fun saveTask(task: TaskEntity) =
        performSuspending(__db, false, true) { holder.helper.insert(it, task) }
}
