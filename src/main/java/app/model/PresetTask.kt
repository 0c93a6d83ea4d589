/*
 * Immutable preset task with localized texts, icon name, type and check-in total.
 */
package app.model

data class PresetTask(
    val id: Long,
    val title: LocalizedText,
    val subTitle: LocalizedText,
    val iconName: String,
    val taskType: TaskType,
    val totalCheckInCount: Int,
)
