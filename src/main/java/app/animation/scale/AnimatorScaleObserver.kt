/*
 * Turns changes to the global animator duration scale into Float emissions: collectScale registers
 * the observer on the uri, then reads and emits the setting once for each Unit received on the
 * channel.
 */
package app.animation.scale

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class AnimatorScaleObserver(
    private val context: Context,
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val observer: ContentObserver,
    private val signal: Channel<Unit>
) {

    /**
     * Suspends until cancelled or the channel closes, and emits nothing before the first signal.
     */
    suspend fun collectScale(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Each signal from the observer triggers a fresh read of the setting.
            for (event in signal) {
                val scale = readScale()
                collector.emit(scale)
            }
        } finally {
            // Runs on cancellation, channel close or a failing emit, so the observer is
            // unregistered when collection ends.
            resolver.unregisterContentObserver(observer)
        }
    }

    private fun readScale(): Float {
        // Returns 1f when the setting is absent.
        return Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    }
}
