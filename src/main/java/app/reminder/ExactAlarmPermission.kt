package app.reminder

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the app may set exact alarms (the task reminders' alarms); MainActivity sets it on every
 * resume from the AlarmManager.
 */
class ExactAlarmPermission(val context: Context) {
    val isExactAlarmGranted = MutableStateFlow(true)
}
