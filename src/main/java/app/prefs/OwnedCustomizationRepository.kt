/*
 * Reads and writes the customizations each character owns in the local database. Callers get a
 * live flow from the DAO, a one-shot list of DTOs built from the rows, or a bulk insert for new
 * customization ids.
 */
package app.prefs

import app.data.entity.OwnedCharacterCustomizationEntity
import app.remote.model.OwnedCharacterCustomizationDTO
import kotlin.time.Clock
import studio.melsaro.data.repository.local.AppDataBase

class OwnedCustomizationRepository(
    private val database: AppDataBase
) {

    /**
     * Delegates straight to the DAO, so the flow emits whatever that query emits for this
     * character id.
     */
    fun observeOwnedCustomizations(characterId: String) =
        database.ownedCustomizationEntityDao().observeOwnedCustomizations(characterId)

    suspend fun getOwnedCustomizations(
        lastSyncTime: Long?,
        characterId: String
    ): List<OwnedCharacterCustomizationDTO> {
        val dao = database.ownedCustomizationEntityDao()
        // A null lastSyncTime selects every owned row for the character. Any non-null value
        // selects the modified rows instead, and that value itself is never passed to the query.
        val rawData = if (lastSyncTime == null) {
            dao.getAllOwnedCustomizations(characterId = characterId)
        } else {
            dao.getModifiedOwnedCustomizations(characterId = characterId)
        }

        // Only the customization id, creation time, character and sync time are copied, so the
        // entity's isModified flag does not reach the DTO.
        return rawData.map { entity ->
            OwnedCharacterCustomizationDTO(
                characterCustomizationId = entity.characterCustomizationId,
                createTime = entity.createTime,
                characterId = entity.characterId,
                lastSyncTime = entity.lastSyncTime
            )
        }
    }

    /**
     * New rows get no sync time and isModified = true, and all share one creation time taken before
     * mapping. An empty list produces an empty insert.
     */
    suspend fun addOwnedCustomizations(customizationIds: List<Long>, characterId: String) {
        val currentTime = Clock.System.now()

        val ownedCharacterCustomizationEntities = customizationIds.map { customizationId ->
            OwnedCharacterCustomizationEntity(
                characterCustomizationId = customizationId,
                createTime = currentTime,
                characterId = characterId,
                lastSyncTime = null,
                isModified = true
            )
        }

        database.ownedCustomizationEntityDao()
            .addOwnedCustomizations(ownedCharacterCustomizationEntities)
    }

    /** The ids the current character owns; no character owns none. */
    fun getOwnedCustomizationsFlow(characterId: String?) = observeOwnedCustomizations(characterId ?: "")
}
