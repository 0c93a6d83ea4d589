package dao

import androidx.room.RoomDatabase

class DailyTaskDao_Impl(val __db: RoomDatabase) : DailyTaskDao {
    override val db: RoomDatabase
        get() = __db
}
