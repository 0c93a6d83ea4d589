package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.entity.PresetTaskEntity
import app.db.query.QueryHolderD

class DailyTaskDao_Impl(val __db: RoomDatabase) : DailyTaskDao {
    private val holder = QueryHolderD(__db)

    override val db: RoomDatabase
        get() = __db

    override suspend fun upsertPresetTask(presetTask: PresetTaskEntity) =
        performSuspending(__db, false, true) { holder.helper.insert(it, presetTask) }
}
