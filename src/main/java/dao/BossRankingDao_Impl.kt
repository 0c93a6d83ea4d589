package dao

import androidx.room.RoomDatabase

class BossRankingDao_Impl(val __db: RoomDatabase) : BossRankingDao {
    override val db: RoomDatabase
        get() = __db
}
