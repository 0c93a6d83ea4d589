package app.coroutines2

import androidx.sqlite.SQLiteConnection
import app.data.entity.RewardLogEntity
import app.db.query.EntityInsertAdapterSet
import app.model.AddExpResult
import app.prefs.CharacterRepository

/** The character repository's gemstone and experience updates under the names the handler calls. */
internal suspend fun CharacterRepository.addGemstone(stone: Int): Long? = updateGemstones(stone.toLong())

internal suspend fun CharacterRepository.addExp(exp: Int): AddExpResult? = gainExperience(exp)

/** Inserts the given reward logs on the connection (the reward log table's insert adapter). */
class RewardLogInsert(private val entities: List<RewardLogEntity>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        EntityInsertAdapterSet(12).insert(connection, entities)
    }
}
