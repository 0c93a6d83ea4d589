package dao

import androidx.room.RoomDatabase

class OwnedBadgeDao_Impl(val __db: RoomDatabase) : OwnedBadgeDao {
    override val db: RoomDatabase
        get() = __db
}
