package host

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an address in an app outside this one (the browser, the app market); in the settings
 * screen's slot for it, it also carries the graph's way to the audio volume screen.
 */
class ExternalNavigator(private val context: Context, val navigateToAudioVolume: () -> Unit = {}) {
    fun open(uri: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
