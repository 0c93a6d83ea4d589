package dao

import androidx.room.RoomDatabase

class BossChallengeRankingRemoteKeysDao_Impl(val __db: RoomDatabase) : BossChallengeRankingRemoteKeysDao {
    override val db: RoomDatabase
        get() = __db
}
