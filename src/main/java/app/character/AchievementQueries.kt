package app.character

import androidx.sqlite.SQLiteConnection
import app.data.entity.AcquiredChallengeEntity
import app.db.query.AchievementDaoImpl
import app.db.query.EntityInsertAdapterSet
import app.model2.ChallengeWithAcquireTime
import studio.melsaro.data.repository.local.AppDataBase
import timestamp.Timestamp

/** The achievement DAO under the property name the repository reads it by. */
internal val AppDataBase.appWidgetDao: AchievementDaoImpl get() = appWidgetDao()

/** Every achievement with the time it was first acquired on this device (null when never). */
class AchievementWallQuery : (SQLiteConnection) -> List<ChallengeWithAcquireTime> {
    override fun invoke(connection: SQLiteConnection): List<ChallengeWithAcquireTime> =
        connection.prepare(
            "SELECT a.id, a.isHidden, a.imageName, MIN(b.acquireTime) FROM ACHIEVEMENT_ENTITY a " +
                "LEFT JOIN acquired_challenge_entity b ON b.challengeId = a.id GROUP BY a.id ORDER BY a.id"
        ).use { statement ->
            val rows = ArrayList<ChallengeWithAcquireTime>()
            while (statement.step()) {
                rows.add(
                    ChallengeWithAcquireTime(
                        id = statement.getLong(0),
                        isHidden = statement.getLong(1) != 0L,
                        imageName = statement.getText(2),
                        acquireTime = if (statement.isNull(3)) null else Timestamp.fromEpochMilliseconds(statement.getLong(3)),
                    )
                )
            }
            rows
        }
}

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
