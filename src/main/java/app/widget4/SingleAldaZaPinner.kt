/*
 * Asks the launcher to pin the single-task widget provider. The success PendingIntent opens
 * AppWidgetConfigureActivity once the user places the widget, so the new widget goes straight to
 * configuration.
 */
package app.widget4

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import studio.melsaro.appWidget.AppWidgetConfigureActivity
import studio.melsaro.appWidget.SingleTaskAppWidgetReceiver

/**
 * 单个任务widget真正执行 pin 的地方。
 */
class SingleAldaZaPinner(private val context: Context) {

    fun requestPinSingleAldaZa() {
        val manager = AppWidgetManager.getInstance(context)
        // On launchers without pin support this is a silent no-op, and the caller gets no result
        // either way.
        if (manager.isRequestPinAppWidgetSupported) {
            // FLAG_MUTABLE lets the system add the new widget id to the callback intent. Request
            // code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across requests.
            manager.requestPinAppWidget(
                ComponentName(context, SingleTaskAppWidgetReceiver::class.java),
                null,
                PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, AppWidgetConfigureActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            )
        }
    }
}
