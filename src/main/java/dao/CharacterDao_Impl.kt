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
import kotlin.time.Instant
import app.db.query.RoomStatementRunner

class CharacterDao_Impl(val __db: RoomDatabase) : CharacterDao {
    private val holder = QueryHolderC(__db)

    override val db: RoomDatabase
        get() = __db

    override suspend fun addOwnedCustomizations(entities: List<OwnedCharacterCustomizationEntity>) =
        performSuspending(__db, false, true) { holder.helper.insert(it, entities) }

    override suspend fun findByIdAndPart(id: Long, part: CustomizationPart): CharacterCustomizationEntity? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM CHARACTER_CUSTOMIZATION WHERE id = ? and type = ?").use { prepare ->
                prepare.bindLong(1, id)
                prepare.bindLong(2, part.value.toLong())
                val indexOrThrow = getColumnIndexOrThrow(prepare, "id")
                val indexOrThrow2 = getColumnIndexOrThrow(prepare, "imageName")
                val indexOrThrow3 = getColumnIndexOrThrow(prepare, "type")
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

    override fun observeOwnedCustomizations(characterId: String): Flow<List<Long>> =
        createFlow(__db, false, arrayOf("owned_character_customization")) { connection ->
            connection.prepare("SELECT characterCustomizationId FROM OWNED_CHARACTER_CUSTOMIZATION WHERE characterId = ?").use { statement->
                statement.bindText(1, characterId)
                val listResult = ArrayList<Long>()
                while (statement.step()){
                    listResult.add(statement.getLong(0))
                }
                listResult
            }
        }

    override suspend fun getAllOwnedCustomizations(characterId: String): List<OwnedCharacterCustomizationEntity> =
        owned("SELECT * FROM owned_character_customization where characterId = ?", characterId)

    override suspend fun getModifiedOwnedCustomizations(characterId: String): List<OwnedCharacterCustomizationEntity> =
        owned("SELECT * FROM owned_character_customization WHERE isModified = 1 and characterId = ?", characterId)

    private suspend fun owned(sql: String, characterId: String): List<OwnedCharacterCustomizationEntity> =
        performSuspending(__db, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                statement.bindText(1, characterId)
                val customizationIdIndex = getColumnIndexOrThrow(statement, "characterCustomizationId")
                val createTimeIndex = getColumnIndexOrThrow(statement, "createTime")
                val isModifiedIndex = getColumnIndexOrThrow(statement, "isModified")
                val lastSyncTimeIndex = getColumnIndexOrThrow(statement, "lastSyncTime")
                val characterIdIndex = getColumnIndexOrThrow(statement, "characterId")
                val listResult = ArrayList<OwnedCharacterCustomizationEntity>()
                while (statement.step()) {
                    listResult.add(OwnedCharacterCustomizationEntity(
                        characterCustomizationId = statement.getLong(customizationIdIndex),
                        createTime = Instant.fromEpochMilliseconds(statement.getLong(createTimeIndex)),
                        isModified = statement.getLong(isModifiedIndex).toInt() != 0,
                        lastSyncTime = if (statement.isNull(lastSyncTimeIndex)) null else statement.getLong(lastSyncTimeIndex),
                        characterId = statement.getText(characterIdIndex)
                    ))
                }
                listResult
            }
        }

    override suspend fun deleteAllOwnedCustomizations() =
        performSuspending(__db, false, true) { RoomStatementRunner(0)(it); Unit }
}
