/*
 * Holds one displayable task: texts, drawable resource id, task type and preset id.
 */
package app.tempstate

import androidx.annotation.DrawableRes
import app.model.TaskType

data class TaskItem(
    val title: String,
    val subTitle: String?,
    @DrawableRes val image: Int,
    val taskType: TaskType,
    val presetId: Long
)
