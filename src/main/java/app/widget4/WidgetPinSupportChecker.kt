/*
 * Reports whether the launcher accepts widget pin requests. Below Android O the answer is false
 * without asking the manager, because the query does not exist there.
 */
package app.widget4

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build

/**
 * 检查当前系统是否支持 pin Widget
 */
class WidgetPinSupportChecker(private val context: Context) {

    fun isWidgetPinSupported(): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.isRequestPinAppWidgetSupported()
        } else {
            false
        }
    }
}
