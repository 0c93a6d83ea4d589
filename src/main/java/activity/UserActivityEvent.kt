package activity

import androidx.room.Entity

/** One row of user_activity_event: an app event kept until it is uploaded. */
@Entity(tableName = "user_activity_event")
data class UserActivityEvent(
    val id: String,
    val createTime: Long,
    val type: String,
    val hasUpload: Boolean,
    val timeZone: String,
)
