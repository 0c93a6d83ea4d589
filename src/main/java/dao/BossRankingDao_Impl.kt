package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.entity.LocalizedTextEntity
import app.db.query.EntityInsertAdapterSet

class BossRankingDao_Impl(val __db: RoomDatabase) : BossRankingDao {
    private val insertAdapterOfLocalizedText = EntityInsertAdapterSet(this, 8)

    override val db: RoomDatabase
        get() = __db

    override suspend fun insertLocalizedText(localizedText: LocalizedTextEntity) =
        performSuspending(__db, false, true) { insertAdapterOfLocalizedText.insert(it, localizedText) }
}
