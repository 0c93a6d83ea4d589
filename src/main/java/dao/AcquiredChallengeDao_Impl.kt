package dao

import androidx.room.RoomDatabase

class AcquiredChallengeDao_Impl(val __db: RoomDatabase) : AcquiredChallengeDao {
    override val db: RoomDatabase
        get() = __db
}
