package dao

import androidx.room.RoomDatabase

class ShopItemDao_Impl(val __db: RoomDatabase) : ShopItemDao {
    override val db: RoomDatabase
        get() = __db
}
