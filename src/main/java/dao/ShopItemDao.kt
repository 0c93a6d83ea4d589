package dao

import androidx.room.Dao
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import app.data.entity.ShopItemEntity
import app.data.entity.OwnedBadgeEntity

@Dao
interface ShopItemDao {
    /** The database the queries run on, for callers that run a query body of their own. */
    val db: RoomDatabase

    /** The boss challenge badges the character owns, newest first. */
    suspend fun getOwnedBadges(characterId: String): List<OwnedBadgeEntity>

    /** The character's badges not yet sent to the server. */
    suspend fun getOwnedBadgesSince(characterId: String): List<OwnedBadgeEntity>

    /** The shop item with this id, or null. */
    suspend fun findById(id: Long): ShopItemEntity?

    /** Every shop item, again on each change of the table. */
    fun observeAll(): Flow<List<ShopItemEntity>>

    /** Removes every owned badge row. */
    suspend fun deleteAllOwnedBadges()
}
