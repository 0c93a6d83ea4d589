package dao

import androidx.room.RoomDatabase

class RewardLogDao_Impl(val __db: RoomDatabase) : RewardLogDao {
    override val db: RoomDatabase
        get() = __db
}
