/*
 * Preset task record with title and subtitle text ids, icon name, type and check-in count.
 */
package app.data.entity

import app.model.TaskType

data class PresetTaskEntity(
    val id: Long,
    val titleId: Long,
    val subTitleId: Long,
    val iconName: String,
    val taskType: TaskType,
    val totalCheckInCount: Int
)
