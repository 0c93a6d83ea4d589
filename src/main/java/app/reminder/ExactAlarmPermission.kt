package app.reminder

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the app may set exact alarms (the task reminders' alarms), as MainActivity names it: the
 * state the task editor reads, which MainActivity sets on every resume from the AlarmManager.
 */
typealias ExactAlarmPermission = AlarmPermissionState

val AlarmPermissionState.isExactAlarmGranted: MutableStateFlow<Boolean> get() = canScheduleExactAlarms
