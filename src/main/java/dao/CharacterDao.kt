package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.data.entity.OwnedCharacterCustomizationEntity

/** The character customizations and which of them each character owns. */
@Dao
interface CharacterDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** Records the customizations as owned; ones the character already owns are left as they are. */
    suspend fun addOwnedCustomizations(entities: List<OwnedCharacterCustomizationEntity>)
}
