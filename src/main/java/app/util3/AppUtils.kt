/*
 * Gives standalone helpers that share no state: one resolves a theme attribute to a resource id,
 * one reads a system property by reflection and returns an empty string on any failure, and one
 * builds the broadcast intent for a task reminder.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.model.TaskIdAndNotificationInfo
import app.melsaro.util.DateUtils
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.security.Key
import java.time.DateTimeException
import java.time.Instant
import java.util.Arrays
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AppUtils {
    fun resolveAttributeResId(context: Context, attr: Int): Int {
        val ta =
            context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
        // The attribute sits at index 0 of the one-element array; -1 comes back when it has no
        // resource value, so callers must check for it.
        val resId = ta.getResourceId(0, -1)
        ta.recycle()
        return resId
    }

    fun getSystemProperty(property: String): String {
        // Any Throwable, including a missing class, a missing method or a failed cast, falls
        // through to "".
        return try {
            val spClz = Class.forName(
                "android.os.SystemProperties"
            )
            val method = spClz.getDeclaredMethod(
                "get",
                String::class.java
            )
            method.invoke(null, property) as String
        } catch (e: Throwable) {
            ""
        }
    }

    fun buildTaskReminderIntent(context: Context, taskInfo: TaskIdAndNotificationInfo, triggerAtMillis: Long?): Intent {
        val intent = Intent(context, TaskReminderNotificationReceiver::class.java).apply {
            action = "BROADCAST_ACTION_TASK_REMINDER"
            putExtra("TASK_ID_KEY", taskInfo.id.toString())
            putExtra("NOTIFICATION_TITLE_KEY", taskInfo.title)
            putExtra("TASK_STATUS_KEY", taskInfo.status.value)
            // A null notificationDate still puts the key, with a null String value.
            putExtra("NOTIFICATION_DATE", taskInfo.notificationDate?.let { DateUtils.colonTimeFormat.format(it) })
            // The trigger time is only added when known, so receivers must handle its absence.
            triggerAtMillis?.let {
                putExtra("TRIGGER_TIME_KEY", it)
            }
            taskInfo.subTitle?.let { subTitle ->
                putExtra("NOTIFICATION_SUB_TITLE_KEY", subTitle)
            }
        }
        return intent
    }
}
