package app.character

import androidx.datastore.core.DataStore
import app.model.GenderLookup
import kotlinx.coroutines.flow.first
import studio.melsaro.data.model.Gender
import studio.melsaro.data.repository.local.message.CharacterMessage

/**
 * Every write goes through DataStore.updateData, which applies changes one at a time, so
 * concurrent calls never overwrite each other.
 */
class CharacterRepository(private val dataStore: DataStore<CharacterMessage>) {
    val data = dataStore.data

    suspend fun updateData(block: suspend (CharacterMessage) -> CharacterMessage) =
        dataStore.updateData { block(it) }

    /**
     * Despite the name, this adds count to the gemstones and returns the value as persisted.
     */
    suspend fun readGemstone(count: Long): Long {
        val settings = updateData { it.copy(gemstone = it.gemstone + count) }
        return settings.gemstone
    }

    /**
     * Adds count (negative to take health) to the health, kept within 0 and the max health, as its
     * compiled update lambda (app.dispatch.SuspendActionLambda kind 1) does; returns it as persisted.
     */
    suspend fun readHealth(count: Int): Long {
        val settings = updateData { it.copy(health = (it.health + count).coerceIn(0..it.maxHealth)) }
        return settings.health
    }

    suspend fun readMaxHealth(count: Long): Long {
        val settings = updateData { it.copy(maxHealth = count) }
        return settings.maxHealth
    }

    suspend fun readCharacterId(): String? {
        // Takes the current snapshot once rather than observing later changes.
        val characterSettings = dataStore.data.first()
        return characterSettings?.characterId
    }

    suspend fun readGender(): Gender? {
        val characterSettings = dataStore.data.first()
        return characterSettings?.gender?.let { GenderLookup.fromId(it) }
    }
}
