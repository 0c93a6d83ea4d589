package dao

import androidx.room.RoomDatabase

class UserActivityDao_Impl(val __db: RoomDatabase) : UserActivityDao {
    override val db: RoomDatabase
        get() = __db
}
