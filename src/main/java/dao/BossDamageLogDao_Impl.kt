package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.entity.TorriViaDamageLogEntity
import app.db.query.MixedRecordStatement
import app.db.query.QueryHolderH

class BossDamageLogDao_Impl(val __db: RoomDatabase) : BossDamageLogDao {
    private val holder = QueryHolderH(__db)

    override val db: RoomDatabase
        get() = __db

    override suspend fun upsert(log: TorriViaDamageLogEntity) =
        performSuspending(__db, false, true) { holder.helper.insert(it, log) }

    override suspend fun damage(characterId: String, challengeId: Long): Long? =
        performSuspending(__db, true, false, MixedRecordStatement(characterId, challengeId)) as Long?
}
