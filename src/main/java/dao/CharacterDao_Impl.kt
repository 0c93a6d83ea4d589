package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.entity.OwnedCharacterCustomizationEntity
import app.db.query.QueryHolderC

class CharacterDao_Impl(val __db: RoomDatabase) : CharacterDao {
    private val holder = QueryHolderC(__db)

    override val db: RoomDatabase
        get() = __db

    override suspend fun addOwnedCustomizations(entities: List<OwnedCharacterCustomizationEntity>) =
        performSuspending(__db, false, true) { holder.helper.insert(it, entities) }
}
