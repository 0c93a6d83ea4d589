package app.melsaro.pick

import app.model.TaskType

/**
 * As a data class, two items with equal fields compare equal and hash alike.
 */
data class PickTaskListItem(
    val title:    Int,
    val subTitle: Int,
    val image:    Int,
    val isChecked:  Boolean,
    val imageName: String,
    val taskType: TaskType
) {
    /** The check state under the name the pick screen reads it by. */
    val checked: Boolean get() = isChecked
}
