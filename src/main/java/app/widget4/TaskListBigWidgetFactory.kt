/*
 * Pairs the big task list widget's dependencies with an Android Context.
 */
package app.widget4

import android.content.Context

class TaskListBigWidgetFactory(
    val createTaskListBigWidgetStateFlowUseCase: TaskListWidgetDependencies,
    val context: Context,
)
