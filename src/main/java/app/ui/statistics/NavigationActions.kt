/*
 * Turns a numeric action id and an untyped receiver into a zero-argument callback that many click
 * handlers can share. Each invoke picks one branch by id, casts the receiver to the type that
 * branch needs and acts at once: it shifts a statistics date range, changes view-model state,
 * opens a confirm dialog, opens the app-market listing, or navigates. Only the two constructor
 * values are kept, so one instance can be invoked again and again. Each cast throws if the
 * receiver does not match the id.
 */
package app.ui.statistics

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.navigation.NavController
import app.navigation.MainViewModel
import app.rate.RatePromptState
import app.taskdetail.ConfirmDialogState
import app.taskdetail.TaskDetailViewModel
import app.ui4.TaskEditViewModel
import app.ui.navigation.navigateToGameAgreement
import app.ui.navigation.navigateToUserAgreement
import app.ui.navigation.navigateToWebPage
import app.util.monthRangeOf
import app.util.yearRangeOf
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateRange
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import studio.galvelio.melsaro.MainActivity
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.achievement.AchievementScreenDestination
import studio.galvelio.melsaro.ui.main.boss.badge.BadgeListDestination
import studio.galvelio.melsaro.ui.main.boss.explain.TorriViaExplainScreenDestination
import studio.galvelio.melsaro.ui.main.completeTask.CompleteTaskListScreenDestination
import studio.galvelio.melsaro.ui.main.openchest.OpenChestScreenRoute
import studio.galvelio.melsaro.ui.main.share.ShareScreenDestination
import studio.galvelio.melsaro.ui.main.statistics.StatisticsScreenDestination
import studio.galvelio.melsaro.ui.setting.SettingScreenRoute
import studio.galvelio.melsaro.ui.setting.appwidget.WidgetPreviewScreenDestination
import studio.galvelio.melsaro.ui.setting.characterCustomization.CharacterCustomizationDestination
import studio.galvelio.melsaro.ui.setting.skinmode.SkinModeDestination
import studio.galvelio.melsaro.ui.setting.belriRel.BelriRelDestination
import studio.galvelio.melsaro.ui.setting.survival.navigateToSurvivalMode
import studio.melsaro.auth.ui.account.AccountDestination

/**
 * Every branch casts to a non-null type, so a null receiver throws whatever the id is.
 */
internal class NavigationActions(val actionId: Int, private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // Moves the statistics range one period forward
                val state = (receiver as StatisticsViewModel).tempStateFlow
                val range = state.value.range
                // The step is chosen by the period-type ordinal: 0 moves seven days, 1 moves one
                // month, and 2 and 3 move one year; any other ordinal throws
                // NoWhenBranchMatchedException.
                val newRange = when (state.value.type.ordinal) {
                    // Both ends move, so the length stays the same: a Monday-to-Sunday range
                    // becomes the following Monday to Sunday.
                    0 -> LocalDateRange(
                        range.start.plus(7, DateTimeUnit.DAY),
                        range.endInclusive.plus(7, DateTimeUnit.DAY)
                    )
                    // Only the start date moves, and monthRangeOf rebuilds the range from it;
                    // kotlinx-datetime clamps the day, so day 31 moved into a 30-day month becomes
                    // day 30.
                    1 -> monthRangeOf(range.start.plus(1, DateTimeUnit.MONTH))
                    2, 3 -> yearRangeOf(range.start.plus(1, DateTimeUnit.YEAR))
                    else -> throw NoWhenBranchMatchedException()
                }
                // copy keeps the type and the other fields and swaps only the range; assigning
                // value publishes the new state to collectors.
                state.value = state.value.copy(range = newRange)
            }
            1 -> {
                // Moves the statistics range one period back
                val state = (receiver as StatisticsViewModel).tempStateFlow
                val range = state.value.range
                // This uses the same ordinal mapping as the forward branch with every step
                // subtracted, so going forward and then back restores a weekly range exactly.
                val newRange = when (state.value.type.ordinal) {
                    0 -> LocalDateRange(
                        range.start.minus(7, DateTimeUnit.DAY),
                        range.endInclusive.minus(7, DateTimeUnit.DAY)
                    )
                    1 -> monthRangeOf(range.start.minus(1, DateTimeUnit.MONTH))
                    2, 3 -> yearRangeOf(range.start.minus(1, DateTimeUnit.YEAR))
                    else -> throw NoWhenBranchMatchedException()
                }
                state.value = state.value.copy(range = newRange)
            }
            2 -> {
                val viewModel = receiver as TaskDetailViewModel
                // Nothing is undone here: undoCompleteTask sits in the first callback and runs
                // only when the dialog invokes it, while the second callback does nothing.
                viewModel.showDialog(
                    ConfirmDialogState(
                        R.string.undo_complete_task_title,
                        R.string.undo_complete_task_description,
                        R.string.undo_complete_task_button_title,
                        { viewModel.undoCompleteTask() },
                        {}
                    )
                )
            }
            3 -> {
                val month = (receiver as TaskDetailViewModel).month
                month.value = month.value.minus(1, DateTimeUnit.MONTH)
            }
            4 -> {
                val viewModel = receiver as TaskEditViewModel
                val formState = viewModel.uiState2
                // Fills the reminder time only when none is set and a picked time is taken (exact
                // alarms allowed), so a time the user already chose is never overwritten.
                if (formState.value.reminderTime == null && formState.value.isReminderEnabled) {
                    // Only the time of day in the device's current zone is used; the date is
                    // dropped.
                    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
                    viewModel.onTaskReminderTimeChanged(now)
                }
            }
            5 -> {
                val activity = receiver as MainActivity
                try {
                    // The market scheme asks an installed store app for this app's listing, keyed
                    // by the running package name.
                    val uri = Uri.parse("market://details?id=" + activity.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.intentLauncher.launch(intent)
                } catch (e: Exception) {
                    val string = activity.getString(R.string.has_no_app_market)
                    Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }
            // Ids 6 to 8 only toggle the rate prompt flag: 6 shows it, and 7 and 8 both hide it.
            6 -> (receiver as RatePromptState).isDialogVisible.value = true
            7 -> (receiver as RatePromptState).isDialogVisible.value = false
            8 -> (receiver as RatePromptState).isDialogVisible.value = false
            9 -> (receiver as NavController).navigate(BelriRelDestination)
            10 -> (receiver as NavController).navigate(AccountDestination)
            11 -> (receiver as NavController).navigateToSurvivalMode()
            12 -> (receiver as NavController).navigate(ShareScreenDestination(0, null))
            13 -> (receiver as NavController).navigate(WidgetPreviewScreenDestination)
            14 -> (receiver as NavController).navigate(SkinModeDestination)
            15 -> {
                val navController = receiver as NavController
                val context = navController.context
                // The title and URL come from string resources through the controller's context,
                // so both follow the current locale.
                val string = context.getString(R.string.beian_query_title)
                val string1 = context.getString(R.string.beian_url)
                navController.navigateToWebPage(string, string1)
            }
            // Ids 16 and 18 open the same agreement, and so do 17 and 19.
            16 -> (receiver as NavController).navigateToGameAgreement()
            17 -> (receiver as NavController).navigateToUserAgreement()
            18 -> (receiver as NavController).navigateToGameAgreement()
            19 -> (receiver as NavController).navigateToUserAgreement()
            // This version derives isLoading from the settings; only a settable flag takes this kind.
            20 -> ((receiver as MainViewModel).isLoading as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = true
            21 -> (receiver as NavController).navigate(CompleteTaskListScreenDestination)
            // launchSingleTop stops a repeated tap from pushing a second chest screen when one is
            // already on top of the back stack.
            22 -> (receiver as NavController).navigate(OpenChestScreenRoute) { launchSingleTop = true }
            23 -> (receiver as NavController).navigate(StatisticsScreenDestination)
            24 -> (receiver as NavController).navigate(TorriViaExplainScreenDestination)
            25 -> (receiver as NavController).navigate(CharacterCustomizationDestination)
            26 -> (receiver as NavController).navigate(BadgeListDestination)
            // This is the only string route here; the graph must hold a destination named sync, or
            // navigate throws IllegalArgumentException.
            27 -> (receiver as NavController).navigate("sync")
            // Any id above 28, or any negative id, falls through to the settings route.
            28 -> (receiver as NavController).navigate(AchievementScreenDestination)
            else -> (receiver as NavController).navigate(SettingScreenRoute)
        }
    }
}
