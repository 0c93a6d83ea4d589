/*
 * Exposes the database given to the constructor as the db property.
 */
package dao

import androidx.room.RoomDatabase

class TaskEntityDao_Impl(val __db: RoomDatabase) : TaskEntityDao {
    override val db: RoomDatabase
        get() = __db
}
