/*
 * Turns stored widget groups into single-task widget states, one per group and in the same order,
 * by looking up each group's task id in the supplied map.
 */
package app.widget4

import app.model.AppWidget
import app.aldaza.SingleAldaZaState

/**
 * 任务组映射器
 * 职责：将AppWidget实体组映射为SingleAldaZaState
 */
class TaskGroupMapper(
    private val createSingleAldaZaStateUseCase: CreateSingleAldaZaStateUseCase,
) {
    /**
     * 映射任务组为Widget状态列表
     */
    suspend operator fun invoke(
        taskDataGroups: List<AppWidget>,
        taskIdDataMap: Map<String, List<Any>>
    ): List<SingleAldaZaState> {
        // A task id missing from the map yields an empty list, so the group still gets a state
        // instead of being skipped.
        return taskDataGroups.map { taskDataGroup ->
            createSingleAldaZaStateUseCase.createState(
                appWidget = taskDataGroup,
                taskWithCategories = taskIdDataMap[taskDataGroup.taskId] ?: emptyList()
            )
        }
    }
}
