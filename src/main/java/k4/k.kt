package k4

import android.app.Notification

/** androidx.core's API 36 call in the form the notification code calls it, with its default. */
object k {
    /** No promoted ongoing request; the method is API 36's, so it is looked up at run time. */
    @JvmStatic
    fun a(builder: Notification.Builder) {
        builder.javaClass.getMethod("setRequestPromotedOngoing", Boolean::class.javaPrimitiveType)
            .invoke(builder, false)
    }
}
