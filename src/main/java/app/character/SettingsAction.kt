/*
 * Runs one step chosen by an action code and returns its result. Codes 0, 1 and 2 return a file
 * path, 3 returns whatever KoinAuthFactory.create gives, and 4 opens notification settings. Any
 * other code asks for the exact-alarm screen, and codes 4 and up return Unit.
 */
package app.character

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.injection.KoinAuthFactory

class SettingsAction(private val context: Context, private val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        val result = when (action) {
            // Only builds the absolute path under filesDir; the file is neither created nor read.
            2 -> {
                val profileDir = context.filesDir
                profileDir.resolve("appSetting.preferences_pb").absolutePath
            }

            0 -> {
                val characterDir = context.filesDir
                characterDir.resolve("characterMessage.preferences_pb").absolutePath
            }

            1 -> {
                val userDir = context.filesDir
                userDir.resolve("userMessage.preferences_pb").absolutePath
            }
            3 -> {
                KoinAuthFactory.create(context)
            }

            4 -> {
                // API 26 and up pass the package through the platform extra; older versions get
                // the "app_package" and "app_uid" extras instead.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    }
                } else {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra("app_package", context.packageName)
                        putExtra("app_uid", context.applicationInfo.uid)
                    }
                }
                try {
                    // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
                    // startActivity throws.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Falls back to this app's details screen; a failure here is not caught and
                    // reaches the caller.
                    val detailIntent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", context.packageName, null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    context.startActivity(detailIntent)
                }
            }

            else -> {
                // Any failure to start this screen is swallowed, so the caller gets Unit either
                // way.
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // No screen handles this request on this system.
                }
            }
        }
        return result
    }
}
