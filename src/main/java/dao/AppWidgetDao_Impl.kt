package dao

import androidx.room.RoomDatabase

class AppWidgetDao_Impl(val __db: RoomDatabase) : AppWidgetDao {
    override val db: RoomDatabase
        get() = __db
}
