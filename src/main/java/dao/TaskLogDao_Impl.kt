package dao

import androidx.room.RoomDatabase

class TaskLogDao_Impl(val __db: RoomDatabase) : TaskLogDao {
    override val db: RoomDatabase
        get() = __db
}
