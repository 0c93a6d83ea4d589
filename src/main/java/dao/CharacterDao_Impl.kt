package dao

import androidx.room.RoomDatabase

class CharacterDao_Impl(val __db: RoomDatabase) : CharacterDao {
    override val db: RoomDatabase
        get() = __db
}
