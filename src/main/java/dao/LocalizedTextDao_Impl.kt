package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.entity.BackpackEntity
import app.db.query.MixedRecordStatement
import app.db.query.QueryHolderE
import app.db.query.UpdateBackpackConsumableCount

class LocalizedTextDao_Impl(val __db: RoomDatabase) : LocalizedTextDao {
    private val holder = QueryHolderE(__db)

    override val db: RoomDatabase
        get() = __db

    override suspend fun upsertBackpack(item: BackpackEntity): Long =
        performSuspending(__db, false, true) { holder.helper.insertAndReturnId(it, item) }

    override suspend fun hasBackpackItem(id: Long, characterId: String): Int? =
        performSuspending(__db, true, false, MixedRecordStatement(id, this, characterId)) as Int?

    override suspend fun incrementBackpackItemCount(id: Long, characterId: String): Int? =
        performSuspending(__db, true, false, MixedRecordStatement(characterId, 1, id)) as Int?

    override suspend fun updateConsumableCount(characterId: String, consumableCount: Int, entityId: Long): Int =
        performSuspending(__db, false, true, UpdateBackpackConsumableCount(characterId, consumableCount, entityId)) as Int

    override suspend fun updateBackpackConsumableCount(id: Long, count: Int, characterId: String): Int =
        updateConsumableCount(characterId, count, id)

    override suspend fun removeItem(id: Long, characterId: String): Int =
        performSuspending(__db, false, true, MixedRecordStatement(characterId, 2, id)) as Int
}
