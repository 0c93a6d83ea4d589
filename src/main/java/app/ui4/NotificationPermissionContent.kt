/*
 * Shows the reminder part of a task editor. Notification permission, app notifications being on
 * and exact alarms are checked in turn, and the first one missing gets a prompt whose action asks
 * for it. Only when all three hold do two wheels pick the hour and minute. The permission flags
 * are MutableStates owned by the caller, and the code refreshes them on app resume. Each wheel
 * turn reports the new time through onTimeChanged, and the clear button reports null.
 */
package app.ui4

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di3.NumberPicker
import app.di3.rememberNumberPickerState
import app.lifecycle.observeAppResume
import app.modifier.clickableWithoutRipple
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import kotlinx.datetime.LocalTime
import studio.galvelio.melsaro.R

@Composable
fun AnimatedVisibilityScope.NotificationPermissionContent(
    viewModel: ManagedActivityResultLauncher<String, Boolean>,
    context: Context,
    exactAlarmAllowed: Boolean,
    notificationsEnabled: MutableState<Boolean>,
    postNotificationGranted: MutableState<Boolean>,
    onTimeChanged: (LocalTime?) -> Unit,
    reminderTime: LocalTime?
) {
    // Re-reads the notification permission state whenever the app comes back to the foreground
    val refreshNotificationState = remember {
        { updateNotificationState(notificationsEnabled, postNotificationGranted) }
    }
    observeAppResume(onResume = refreshNotificationState)

    // The checks run in this order, so if both the permission and exact alarms are missing, only
    // the permission prompt shows.
    if (!postNotificationGranted.value) {
        // The parameter named viewModel is an activity result launcher, and launching it with
        // POST_NOTIFICATIONS brings up the system permission request.
        TitledTextSection(
            stringResource(R.string.request_post_notification_permission_description),
            stringResource(R.string.request_post_notification_permission),
            { viewModel.launch(Manifest.permission.POST_NOTIFICATIONS) },
            Modifier.fillMaxWidth().padding(top = 8.dp)
        )
    } else if (!notificationsEnabled.value) {
        TitledTextSection(
            stringResource(R.string.notification_is_disabled),
            stringResource(R.string.turn_on_notification),
            {
                // Opens this app's page in the system notification settings, chosen by package
                // name; on return, the resume refresh above re-reads the flags.
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                )
            },
            Modifier.fillMaxWidth().padding(top = 8.dp)
        )
    } else if (!exactAlarmAllowed) {
        // exactAlarmAllowed comes from the caller and is not refreshed here, so this prompt
        // changes only when a new value is passed in.
        TitledTextSection(
            stringResource(R.string.exact_alarm_is_disabled),
            stringResource(R.string.turn_on_exact_alarm),
            { context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)) },
            Modifier.fillMaxWidth().padding(top = 8.dp)
        )
    } else {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 2 and 1 give the pickers two thirds of the row and the clear button one
            // third.
            Box(Modifier.weight(2f), contentAlignment = Alignment.Center) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val hours = remember { (0..23).toList().toIntArray() }
                    val minutes = remember { (0..59).toList().toIntArray() }
                    // A missing reminder time starts both wheels at 0, and remember without keys
                    // keeps these starting values even if reminderTime later changes.
                    val hour = remember { mutableIntStateOf(reminderTime?.value?.hour ?: 0) }
                    val minute = remember { mutableIntStateOf(reminderTime?.value?.minute ?: 0) }
                    // Each array holds its own index as its value, so indexOf turns the starting
                    // hour into a wheel index: hour 9 gives index 9.
                    val hourState = rememberNumberPickerState(remember { hours.indexOf(hour.intValue) })
                    val minuteState = rememberNumberPickerState(remember { minutes.indexOf(minute.intValue) })

                    // snapshotFlow emits the current index as soon as collection starts, so on
                    // first composition each effect reports a time at once, 00:00 when
                    // reminderTime is null.
                    LaunchedEffect(hourState, hours) {
                        snapshotFlow { hourState.selectedIndex }.collect { index ->
                            hour.intValue = hours[index]
                            // The hour is stored before the call, so the LocalTime pairs the new
                            // hour with the last minute seen.
                            onTimeChanged(LocalTime(hour.intValue, minute.intValue))
                        }
                    }
                    LaunchedEffect(minuteState, minutes) {
                        snapshotFlow { minuteState.selectedIndex }.collect { index ->
                            minute.intValue = minutes[index]
                            onTimeChanged(LocalTime(hour.intValue, minute.intValue))
                        }
                    }

                    // padStart shows single digits with a leading zero, so 7 shows as 07.
                    NumberPicker(hours, { _, value -> value.toString().padStart(2, '0') }, Modifier, hourState)
                    NumberPicker(minutes, { _, value -> value.toString().padStart(2, '0') }, Modifier, minuteState)
                }
            }
            // Clear reports null to drop the reminder time, while the wheels keep their positions.
            Box(
                Modifier.weight(1f).clickableWithoutRipple { onTimeChanged(null) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.clear),
                    color = LocalMelsaroColors.current.accent,
                    style = LocalMelsaroTypography.current.content
                )
            }
        }
    }
}
