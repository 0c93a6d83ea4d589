/*
 * Holds the database it is built with and hands it out as db.
 */
package dao

import androidx.room.RoomDatabase

class AuxiliaryDao_Impl(val __db: RoomDatabase) : AuxiliaryDao {
    override val db: RoomDatabase
        get() = __db
}
