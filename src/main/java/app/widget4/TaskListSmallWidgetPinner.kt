/*
 * Asks the launcher to pin the small task-list widget provider with no extras and no success
 * callback, so nothing in the app runs after the widget is placed.
 */
package app.widget4

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import studio.melsaro.appWidget.TaskListSmallAppWidgetReceiver

/**
 * 任务小列表 Widget 真正执行 pin 的地方。
 */
class TaskListSmallWidgetPinner(private val context: Context) {

    fun requestPinTaskListSmallWidget() {
        val manager = AppWidgetManager.getInstance(context)
        val provider = ComponentName(context, TaskListSmallAppWidgetReceiver::class.java)
        // On launchers without pin support this is a silent no-op, and callers get no result
        // either way.
        if (manager.isRequestPinAppWidgetSupported) {
            manager.requestPinAppWidget(
                provider,
                null,                       // 不需要自定义 Bundle
                null                        // 不需要成功 PendingIntent
            )
        }
    }
}
