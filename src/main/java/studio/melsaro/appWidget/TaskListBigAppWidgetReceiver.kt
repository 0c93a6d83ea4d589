package studio.melsaro.appWidget

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.sync.worker.PlaceholderGlanceWidget

/**
 * 桌面小组件接收器，负责接收来自 AppWidgetManager 的广播（如更新、点击等）并管理小组件的生命周期。
 */
class TaskListBigAppWidgetReceiver : GlanceAppWidgetReceiver() {

    // 绑定对应的 GlanceAppWidget 实现
    override val glanceAppWidget = PlaceholderGlanceWidget
}
