package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import app.model.CustomizationPart
import app.data.entity.CharacterCustomizationEntity
import app.data.entity.OwnedCharacterCustomizationEntity

/** The character customizations and which of them each character owns. */
@Dao
interface CharacterDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Records the customizations as owned; ones the character already owns are left as they are. */
    suspend fun addOwnedCustomizations(entities: List<OwnedCharacterCustomizationEntity>)

    /** The customization with this id if it is of this part, or null. */
    suspend fun findByIdAndPart(id: Long, part: CustomizationPart): CharacterCustomizationEntity?

    /** The ids of the customizations the character owns, again on each change of the table. */
    fun observeOwnedCustomizations(characterId: String): Flow<List<Long>>

    /** Every customization the character owns. */
    suspend fun getAllOwnedCustomizations(characterId: String): List<OwnedCharacterCustomizationEntity>

    /** The character's owned customizations not yet sent to the server. */
    suspend fun getModifiedOwnedCustomizations(characterId: String): List<OwnedCharacterCustomizationEntity>

    /** Removes every owned customisation row; the customisation catalogue stays. */
    suspend fun deleteAllOwnedCustomizations()
}
