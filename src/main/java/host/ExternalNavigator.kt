package host

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an address in an app outside this one (the browser, the app market). */
class ExternalNavigator(private val context: Context) {
    fun open(uri: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
