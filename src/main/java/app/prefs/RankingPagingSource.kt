package app.prefs

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.data.entity.TorriViaRankingEntity

/** The ranking rows of one challenge as Room pages them (the query app/ui/DeferredAction kind 1 names), best rank first. */
internal class RankingPagingSource(database: RoomDatabase, challengeId: Long) : LimitOffsetPagingSource<TorriViaRankingEntity>(
    RoomRawQuery("SELECT * FROM boss_challenge_ranking_entity WHERE challengeId = ? ORDER BY ranking ASC") { it.bindLong(1, challengeId) },
    database,
    "boss_challenge_ranking_entity",
) {
    override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<TorriViaRankingEntity> =
        performSuspending(db, true, false) { connection ->
            connection.prepare(limitOffsetQuery.sql).use { statement ->
                limitOffsetQuery.getBindingFunction().invoke(statement)
                val id = getColumnIndexOrThrow(statement, "id")
                val userId = getColumnIndexOrThrow(statement, "userId")
                val nickName = getColumnIndexOrThrow(statement, "nickName")
                val challenge = getColumnIndexOrThrow(statement, "challengeId")
                val ranking = getColumnIndexOrThrow(statement, "ranking")
                val totalDamage = getColumnIndexOrThrow(statement, "totalDamage")
                val gender = getColumnIndexOrThrow(statement, "gender")
                val equipped = listOf("equippedModel", "equippedHeadwear", "equippedUpperwear", "equippedLowerwear",
                    "equippedLeftweapon", "equippedRightweapon", "equippedBackjewelry").map { getColumnIndexOrThrow(statement, it) }
                val isNickNameValid = getColumnIndexOrThrow(statement, "isNickNameValid")
                val userNickName = getColumnIndexOrThrow(statement, "userNickName")
                val parts = listOf("eyeId", "hairId", "bodyId").map { getColumnIndexOrThrow(statement, it) }
                val rows = ArrayList<TorriViaRankingEntity>()
                while (statement.step()) {
                    val text = equipped.map { if (statement.isNull(it)) null else statement.getText(it) }
                    val part = parts.map { if (statement.isNull(it)) null else statement.getLong(it) }
                    rows.add(TorriViaRankingEntity(statement.getLong(id), statement.getLong(userId), statement.getText(nickName),
                        statement.getLong(challenge), statement.getLong(ranking), statement.getLong(totalDamage),
                        statement.getLong(gender).toInt(), text[0], text[1], text[2], text[3], text[4], text[5], text[6],
                        statement.getLong(isNickNameValid).toInt() != 0, statement.getText(userNickName), part[0], part[1], part[2]))
                }
                rows
            }
        }
}
