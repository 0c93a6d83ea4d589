package app.character

import androidx.sqlite.SQLiteConnection
import app.data.entity.AcquiredChallengeEntity
import app.db.query.AchievementDaoImpl
import app.db.query.EntityInsertAdapterSet
import studio.melsaro.data.repository.local.AppDataBase

/** The achievement DAO under the property name the repository reads it by. */
internal val AppDataBase.appWidgetDao: AchievementDaoImpl get() = appWidgetDao()

/** Records one acquired achievement (kind 3 of the repository's writes) with the table's insert adapter. */
class AcquiredChallengeInsert(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") dao: AchievementDaoImpl,
    private val entity: AcquiredChallengeEntity,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        EntityInsertAdapterSet(7).insert(connection, entity)
    }
}
