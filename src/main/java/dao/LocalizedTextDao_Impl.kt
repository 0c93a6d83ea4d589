package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.db.query.MixedRecordStatement
import app.db.query.UpdateBackpackConsumableCount

class LocalizedTextDao_Impl(val __db: RoomDatabase) : LocalizedTextDao {
    override val db: RoomDatabase
        get() = __db

    override suspend fun updateConsumableCount(characterId: String, consumableCount: Int, entityId: Long): Int =
        performSuspending(__db, false, true, UpdateBackpackConsumableCount(characterId, consumableCount, entityId)) as Int

    override suspend fun updateBackpackConsumableCount(id: Long, count: Int, characterId: String): Int =
        updateConsumableCount(characterId, count, id)

    override suspend fun incrementBackpackItemCount(id: Long, characterId: String): Int? =
        performSuspending(__db, true, false, MixedRecordStatement(characterId, 1, id)) as Int?
}
