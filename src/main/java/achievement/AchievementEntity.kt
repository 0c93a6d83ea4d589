package achievement

import androidx.room.Entity

/** One achievement of the catalogue in achievement_entity, shipped with the asset database. */
@Entity(tableName = "achievement_entity")
data class AchievementEntity(
    val id: Long,
    val isHidden: Boolean,
    val imageName: String,
)
