package app.coroutines2

import androidx.sqlite.SQLiteConnection
import app.character.formatDate
import app.character.formatUuid
import app.character.rewardTypeName
import app.data.entity.RewardLogEntity
import app.model.AddExpResult
import app.prefs.CharacterRepository

/** The character repository's gemstone and experience updates under the names the handler calls. */
internal suspend fun CharacterRepository.addGemstone(stone: Int): Long? = updateGemstones(stone.toLong())

internal suspend fun CharacterRepository.addExp(exp: Int): AddExpResult? = gainExperience(exp)

/** Inserts (or replaces) the given reward logs on the connection, one statement per row. */
class RewardLogInsert(private val entities: List<RewardLogEntity>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            "INSERT OR REPLACE INTO `RewardLogEntity` (`id`,`createTime`,`date`,`type`,`taskId`,`lastSyncTime`,`isModified`,`characterId`) VALUES (?,?,?,?,?,?,?,?)"
        ).use { statement ->
            for (entity in entities) {
                statement.bindText(1, formatUuid(entity.id))
                statement.bindLong(2, entity.createTime.toEpochMilliseconds())
                statement.bindText(3, formatDate(entity.date))
                statement.bindText(4, rewardTypeName(entity.type))
                val taskId = entity.taskId
                if (taskId == null) statement.bindNull(5) else statement.bindText(5, formatUuid(taskId))
                val lastSyncTime = entity.lastSyncTime
                if (lastSyncTime == null) statement.bindNull(6) else statement.bindLong(6, lastSyncTime)
                statement.bindLong(7, if (entity.isModified) 1L else 0L)
                statement.bindText(8, entity.characterId)
                statement.step()
                statement.reset()
                statement.clearBindings()
            }
        }
    }
}
