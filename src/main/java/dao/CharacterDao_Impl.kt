/*
 * Handles the customization catalogue and the customizations each character owns. Inserts go
 * through the helper of a holder made once per DAO, inside a write transaction, and lookups run
 * read-only. The owned ids come as a createFlow stream that runs again after writes to
 * owned_character_customization. Query objects supply most bodies, and their untyped results are
 * cast to the declared types.
 */
package dao

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import app.model.CustomizationPart
import app.data.entity.CharacterCustomizationEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.data.entity.OwnedCharacterCustomizationEntity
import app.db.query.QueryHolderC
import app.db.query.RoomStatementRunner
import app.ui.DatabaseAction

class CharacterDao_Impl(val __db: RoomDatabase) : CharacterDao {
    private val holder = QueryHolderC(__db)

    override val db: RoomDatabase
        get() = __db

    /**
     * The whole list is inserted inside one write transaction, so on failure none of it is
     * committed.
     */
    override suspend fun addOwnedCustomizations(entities: List<OwnedCharacterCustomizationEntity>) =
        performSuspending(__db, false, true) { holder.helper.insert(it, entities) }

    override suspend fun findByIdAndPart(id: Long, part: CustomizationPart): CharacterCustomizationEntity? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM CHARACTER_CUSTOMIZATION WHERE id = ? and type = ?").use { prepare ->
                prepare.bindLong(1, id)
                // The part is bound by its int value, widened to Long.
                prepare.bindLong(2, part.value.toLong())
                val indexOrThrow = getColumnIndexOrThrow(prepare, "id")
                val indexOrThrow2 = getColumnIndexOrThrow(prepare, "imageName")
                val indexOrThrow3 = getColumnIndexOrThrow(prepare, "type")
                // The stored type is mapped back by matching CustomizationPart.value. A value that
                // no entry has throws IllegalStateException instead of giving null.
                if (prepare.step()) {
                    val typeValue = prepare.getLong(indexOrThrow3).toInt()
                    val customizationType = CustomizationPart.entries.firstOrNull { it.value == typeValue }
                        ?: throw IllegalStateException("Expected NON-NULL 'studio.melsaro.`data`.model.CharacterCustomizationType', but it was NULL.")
                    CharacterCustomizationEntity(prepare.getLong(indexOrThrow), prepare.getText(indexOrThrow2), customizationType)
                } else {
                    null
                }
            }
        }

    /**
     * The flow names only owned_character_customization, so changes to the catalogue table do not
     * make it emit again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeOwnedCustomizations(characterId: String): Flow<List<Long>> =
        createFlow(__db, false, arrayOf("owned_character_customization"), DatabaseAction(20, characterId, null)) as Flow<List<Long>>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllOwnedCustomizations(characterId: String): List<OwnedCharacterCustomizationEntity> =
        performSuspending(__db, true, false, DatabaseAction(22, characterId, null)) as List<OwnedCharacterCustomizationEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getModifiedOwnedCustomizations(characterId: String): List<OwnedCharacterCustomizationEntity> =
        performSuspending(__db, true, false, DatabaseAction(21, characterId, null)) as List<OwnedCharacterCustomizationEntity>

    /**
     * Runs inside a write transaction; the runner's result is dropped and Unit is returned.
     */
    override suspend fun deleteAllOwnedCustomizations() =
        performSuspending(__db, false, true) { RoomStatementRunner(0)(it); Unit }
}
