package dao

import androidx.room.RoomDatabase

class BossParticipationDao_Impl(val __db: RoomDatabase) : BossParticipationDao {
    override val db: RoomDatabase
        get() = __db
}
