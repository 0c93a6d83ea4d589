package dao

import androidx.room.RoomDatabase

class PresetTaskDao_Impl(val __db: RoomDatabase) : PresetTaskDao {
    override val db: RoomDatabase
        get() = __db
}
