package dao

import androidx.room.RoomDatabase

class BossDamageLogDao_Impl(val __db: RoomDatabase) : BossDamageLogDao {
    override val db: RoomDatabase
        get() = __db
}
