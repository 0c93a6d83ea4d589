package app.badge.usecase

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.data.entity.OwnedBadgeEntity
import app.db.query.EntityInsertAdapterSet
import app.db.query.MixedRecordStatement
import app.helper.ServiceUrlProvider
import app.log.LogLevel
import app.model.MelsaroSnackBarData
import app.prefs.ChallengeEventBus
import app.torrivia.usecase.GetTorriViaTotalDamageUseCase
import kotlinx.coroutines.flow.first
import logging.Logger2

// The badge check the boss's fall runs is the badge DAO with the character-id source.
typealias HasOwnedBadgeForChallengeIdUseCase = BadgeDependencies

/** True when the current character already owns the badge of challenge [challengeId]. */
suspend operator fun BadgeDependencies.invoke(challengeId: Long): Boolean {
    val characterId = getCharacterIdFlowUseCase.characterRepository.characterIdFlow.first().orEmpty()
    return performSuspending(
        ownedBadgeRepository.database.ownedBadgeDao().__db, true, false, MixedRecordStatement(characterId, 6, challengeId),
    ) != null
}

/** The challenge's total damage by the current character. */
internal suspend operator fun GetTorriViaTotalDamageUseCase.invoke(challengeId: Long): Long = getTotalDamage(challengeId)

/** The full address of a stored image path. */
internal operator fun ServiceUrlProvider.invoke(path: String): String = buildServiceUrl(path)

/** The boss reward's snack bar goes out like every other snack bar. */
internal fun ChallengeEventBus.sendBossRewardSnackBar(data: MelsaroSnackBarData) = emitUpdate(data)

/** An error line at [level]. */
internal fun Logger2.b(level: LogLevel, message: String) = app.log.log(level) { message }

/**
 * Reads one column of a boss challenge by id (null when there is none): 8 its name id, 9 its
 * health, 10 its badge image.
 */
class BossChallengeColumn(private val kind: Int, private val challengeId: Long) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        val column = when (kind) {
            8 -> "nameId"
            9 -> "bossHealth"
            10 -> "badgeImageUrl"
            else -> throw IllegalArgumentException("kind $kind")
        }
        return connection.prepare("SELECT $column FROM BOSS_CHALLENGE_ENTITY WHERE id = ?").use { statement ->
            statement.bindLong(1, challengeId)
            when {
                !statement.step() || statement.isNull(0) -> null
                kind == 10 -> statement.getText(0)
                else -> statement.getLong(0)
            }
        }
    }
}

/** Stores a new owned badge (kind 5 of the badge writes) with the table's insert adapter. */
class OwnedBadgeInsert(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") dao: Any?,
    private val entity: OwnedBadgeEntity,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        EntityInsertAdapterSet(9).insert(connection, entity)
    }
}
