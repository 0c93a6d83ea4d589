/*
 * Broadcast receiver that, for any incoming intent, runs the injected updater's updateAll on the
 * IO dispatcher and uses goAsync to keep the broadcast open until that call returns.
 */
package studio.melsaro.appWidget.updater

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateAllWidgetReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which happens inside the coroutine.
     */
    private val widgetUpdater: AppWidgetUpdater by inject()

    override fun onReceive(context: Context, intent: Intent?) {
        // Keep the broadcast alive until the background update has finished
        val pendingResult = goAsync()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                widgetUpdater.updateAll()
            } finally {
                // In finally so the broadcast is finished even when updateAll throws.
                pendingResult.finish()
            }
        }
    }
}
