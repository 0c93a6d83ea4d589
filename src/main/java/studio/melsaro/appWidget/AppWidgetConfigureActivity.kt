/*
 * Shows a Compose configuration screen for one home-screen widget and saves the user's choice
 * against that widget's id. The id is read from the launching intent's extras. A missing intent,
 * missing extras or an absent key all give INVALID_APPWIDGET_ID, and the task is closed before any
 * UI is built. When a config is chosen, bindConfig stores it for the id, and returnRemoteViews
 * then receives the id and an empty long array.
 */
package studio.melsaro.appWidget

import android.appwidget.AppWidgetManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 小组件配置界面。
 */
class AppWidgetConfigureActivity : ComponentActivity(), KoinComponent {

    private val configLazy: ConfigureHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29, this stops the system from drawing a contrast scrim behind the
            // edge-to-edge navigation bar.
            window.isNavigationBarContrastEnforced = false
        }

        // 从启动意图中获取小组件ID
        val appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        Logger2.logLazy(null, {
            "♢配置界面 onCreate to bind an appWidgetId: $appWidgetId"
        }, 3)

        // 如果ID无效，直接关闭该任务并移除
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finishAndRemoveTask()
            // Without this return, setContent would still build the screen for an invalid id.
            return
        }

        // 使用 Compose 构建配置界面
        setContent {
            SingleTaskConfigure(resetResult = {
            }, setConfigSelected = { config ->
                configLazy.bindConfig(config, appWidgetId)
                returnRemoteViews(appWidgetId, longArrayOf())

                Logger2.logLazy(null, {
                    "♢在小组件配置界面(onCreate)保存配置ID到本地：\n$appWidgetId, $config"
                }, 3)
            })

        }
    }

    companion object {
        const val INVALID_WIDGET_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }
}
