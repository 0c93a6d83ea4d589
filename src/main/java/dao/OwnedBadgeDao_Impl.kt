/*
 * Exposes the database passed to the constructor under both property names.
 */
package dao

import androidx.room.RoomDatabase

class OwnedBadgeDao_Impl(override val __db: RoomDatabase) : OwnedBadgeDao {
    override val db: RoomDatabase
        get() = __db
}
