/*
 * Navigates to the task detail route with the task id and an optional torriViaId.
 */
package taskdetailnav

import androidx.navigation.NavController
import studio.galvelio.melsaro.ui.main.taskDetail.TaskDetailScreenDestination

fun NavController.navigateToTaskDetailScreen(taskId: String, torriViaId: Long?) {
    navigate(TaskDetailScreenDestination(taskId, torriViaId))
}
