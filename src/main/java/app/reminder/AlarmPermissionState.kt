/*
 * Holds in a mutable state flow whether exact alarms may be scheduled, read once at construction.
 */
package app.reminder

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow

class AlarmPermissionState(val context: Context) {

    val canScheduleExactAlarms: MutableStateFlow<Boolean> = run {

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Before Android 12 there is no exact-alarm check, so the value starts as true.
        val initial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }

        MutableStateFlow(initial)
    }

}
