package dao

import androidx.room.RoomDatabase

class BossChallengeDao_Impl(override val __db: RoomDatabase) : BossChallengeDao {
    override val db: RoomDatabase
        get() = __db
}
