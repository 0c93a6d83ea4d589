/*
 * Inserts or replaces preset tasks and loads one by id. The insert goes through a holder made once
 * per DAO, inside a write transaction, and the lookup runs read-only.
 */
package dao

import androidx.room.RoomDatabase
import app.character.toTaskType
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.data.entity.PresetTaskEntity
import app.db.query.QueryHolderD

class DailyTaskDao_Impl(val __db: RoomDatabase) : DailyTaskDao {
    private val holder = QueryHolderD(__db)

    override val db: RoomDatabase
        get() = __db

    override suspend fun upsertPresetTask(presetTask: PresetTaskEntity) =
        performSuspending(__db, false, true) { holder.helper.insert(it, presetTask) }

    override suspend fun findById(id: Long): PresetTaskEntity? =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM PRESET_TASK_ENTITY WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, id)
                // Column indexes are found by name before stepping, because SELECT * gives no
                // fixed order.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitleId: Int = getColumnIndexOrThrow(_stmt, "titleId")
                val _columnIndexOfSubTitleId: Int = getColumnIndexOrThrow(_stmt, "subTitleId")
                val _columnIndexOfIconName: Int = getColumnIndexOrThrow(_stmt, "iconName")
                val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "taskType")
                val _columnIndexOfTotalCheckInCount: Int = getColumnIndexOrThrow(_stmt, "totalCheckInCount")
                if (_stmt.step()) {
                    // taskType is stored as an integer and turned back with toTaskType.
                    // totalCheckInCount is narrowed from Long to Int, keeping its low 32 bits.
                    PresetTaskEntity(_stmt.getLong(_columnIndexOfId), _stmt.getLong(_columnIndexOfTitleId), _stmt.getLong(_columnIndexOfSubTitleId),
                        _stmt.getText(_columnIndexOfIconName), toTaskType(_stmt.getLong(_columnIndexOfTaskType).toInt()), _stmt.getLong(_columnIndexOfTotalCheckInCount).toInt())
                } else {
                    null
                }
            }
        }
}
