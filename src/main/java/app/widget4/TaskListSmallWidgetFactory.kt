/*
 * Pairs the small task list state use case with an Android Context.
 */
package app.widget4

import android.content.Context

class TaskListSmallWidgetFactory(
    val createTaskListSmallWidgetStateFlowUseCase: TaskListSmallWidgetStateUseCase,
    val context: Context,
)
