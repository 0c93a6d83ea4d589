package k4

import android.app.Notification

/** androidx.core's API 29 calls in the form the notification code calls them, with its defaults. */
object f_2 {
    /** System-generated contextual actions stay allowed, as NotificationCompat leaves them. */
    @JvmStatic
    fun b(builder: Notification.Builder): Notification.Builder =
        builder.setAllowSystemGeneratedContextualActions(true)

    /** No bubble metadata. */
    @JvmStatic
    fun c(builder: Notification.Builder): Notification.Builder = builder.setBubbleMetadata(null)
}
