/*
 * Asks the launcher to pin the big task-list widget provider with no extras and no success
 * callback, so nothing in the app runs after the widget is placed.
 */
package app.widget4

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import studio.melsaro.appWidget.TaskListBigAppWidgetReceiver

/**
 * 负责“请求 Pin 任务大列表 Widget”的类。
 * 与是否已有组件无关。
 */
class TaskListBigWidgetPinner(private val context: Context) {

    fun requestPinTaskListBigWidget() {
        val manager = AppWidgetManager.getInstance(context)
        val provider = ComponentName(context, TaskListBigAppWidgetReceiver::class.java)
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
