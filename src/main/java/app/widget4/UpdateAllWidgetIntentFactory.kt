/*
 * Builds an immutable broadcast PendingIntent that delivers a fixed action to
 * UpdateAllWidgetReceiver.
 */
package app.widget4

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import studio.melsaro.appWidget.updater.UpdateAllWidgetReceiver
import kotlinx.datetime.TimeZone

class UpdateAllWidgetIntentFactory (
    private val context: Context
) {
    private val clock = TimeZone.currentSystemDefault()

    /**
     * Create a PendingIntent for updating all widgets
     * @return PendingIntent configured to launch UpdateAllWidgetReceiver
     */
    fun createUpdateAllWidgetsIntent(context: Context): PendingIntent {
        // The intent is built from the method's own context parameter, not the one held by the
        // constructor.
        val intent = Intent(context, UpdateAllWidgetReceiver::class.java).apply {
            action = "BROADCAST_ACTION_UPDATE_WIDGETS"
        }

        // A fixed request code 9999 with an equal intent returns a PendingIntent matching any
        // earlier one, so a later cancel or reschedule targets the same entry.
        return PendingIntent.getBroadcast(
            context,
            9999,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

}
