package dao

import androidx.room.RoomDatabase

class AchievementDao_Impl(val __db: RoomDatabase) : AchievementDao {
    override val db: RoomDatabase
        get() = __db
}
