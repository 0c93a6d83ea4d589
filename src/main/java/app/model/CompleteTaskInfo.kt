package app.model

import java.util.UUID
import datetime.Timestamp

/**
 * Summary of one task; endTime and icon may be null.
 */
data class CompleteTaskInfo(
    val id: UUID,
    val title: String,
    val endTime: Timestamp?,
    val createTime: Timestamp,
    val icon: String?
)
