/*
 * Shows a dialog of radio-style rows for the four task frequencies and reports every pick or
 * change through onTaskFrequencyChanged. It keeps no state of its own: each tap builds a new
 * TaskFrequency from the one passed in, so the caller must pass that value back for the dialog to
 * redraw. The weekday row and the - and + steppers appear only under the option that is currently
 * selected. frequencyTitle gives each row its label, and FrequencyRow draws one option row.
 */
package frequency

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.flow5.localizedName
import app.model.DayOfWeek
import app.model.DaysPerMonth
import app.model.DaysPerWeek
import app.model.EveryDay
import app.model.EveryWeek
import app.theme.LocalMelsaroColors
import app.theme.ThemeAccess
import model.TaskFrequency
import studio.galvelio.melsaro.R

/**
 * The task frequency picker: every day, every week, any n days a week (1-7) or a month (1-31).
 * Tapping an option picks it; the steppers change the picked count of days, and the picked every week's
 * weekdays (Monday to Sunday) each toggle on a tap.
 */
@Composable
fun FrequencyPickerDialog(
    taskFrequency: TaskFrequency,
    onTaskFrequencyChanged: (TaskFrequency) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Dismissal goes straight to the caller; picking an option does not close the dialog.
    Dialog(onDismissRequest = onDismissRequest) {
        // When another frequency is selected, the weekly count falls back to 3, so tapping this
        // row picks 3 days a week. The steppers show only once the row is selected, so they always
        // start from the stored count.
        val daysPerWeek = (taskFrequency as? DaysPerWeek)?.totalDayCount ?: 3
        // Same fallback for the monthly option: tapping it unselected picks 10 days a month.
        val daysPerMonth = (taskFrequency as? DaysPerMonth)?.totalDayCount ?: 10
        Column(
            Modifier
                .background(LocalMelsaroColors.current.dialogBackground, ThemeAccess.localShapes.current.large)
                .padding(12.dp),
        ) {
            // Fires even when every day is already picked, passing an equal value again.
            FrequencyRow(frequencyTitle(EveryDay), taskFrequency is EveryDay, { onTaskFrequencyChanged(EveryDay) })
            // Calls back only when switching from another frequency. Re-tapping the selected row
            // keeps the chosen weekdays instead of resetting them to EveryWeek()'s.
            FrequencyRow(
                frequencyTitle(EveryWeek()),
                taskFrequency is EveryWeek,
                { if (taskFrequency !is EveryWeek) onTaskFrequencyChanged(EveryWeek()) },
            )
            // The smart cast here is what lets the next line read weekdays.
            if (taskFrequency is EveryWeek) {
                val weekdays = taskFrequency.weekdays
                val colors = LocalMelsaroColors.current
                val shape = ThemeAccess.localShapes.current.small
                Row(Modifier.padding(horizontal = 4.dp)) {
                    // One equal-width cell per weekday, in DayOfWeek.entries order.
                    for (day in DayOfWeek.entries) {
                        val chosen = day in weekdays
                        Text(
                            stringResource(day.localizedName),
                            Modifier
                                .weight(1f)
                                .padding(2.dp)
                                .toggleable(chosen) {
                                    // toggleable hands over the new state: true adds the day,
                                    // false removes it. Unticking the only chosen day passes an
                                    // EveryWeek with no weekdays.
                                    onTaskFrequencyChanged(EveryWeek(if (it) weekdays + day else weekdays - day))
                                }
                                .background(if (chosen) colors.accent else Color.Transparent, shape)
                                .padding(vertical = 8.dp),
                            color = if (chosen) colors.onAccent else colors.onViewBackground,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // The stepper adds -1 or 1 and clamps to 1..7. For example, 7 plus 1 gives 8, which
            // clamps back to 7, so the same value is reported again.
            FrequencyRow(
                frequencyTitle(DaysPerWeek(daysPerWeek)),
                taskFrequency is DaysPerWeek,
                { onTaskFrequencyChanged(DaysPerWeek(daysPerWeek)) },
                { onTaskFrequencyChanged(DaysPerWeek((daysPerWeek + it).coerceIn(1, 7))) },
            )
            // The same for months, clamped to 1..31: 1 minus 1 gives 0, which clamps to 1.
            FrequencyRow(
                frequencyTitle(DaysPerMonth(daysPerMonth)),
                taskFrequency is DaysPerMonth,
                { onTaskFrequencyChanged(DaysPerMonth(daysPerMonth)) },
                { onTaskFrequencyChanged(DaysPerMonth((daysPerMonth + it).coerceIn(1, 31))) },
            )
        }
    }
}

/** The frequency as its option reads, as the editor's frequency row shows it too. */
@Composable
fun frequencyTitle(frequency: TaskFrequency): String = when (frequency) {
    is EveryWeek -> stringResource(R.string.task_frequency_everyweek)
    is DaysPerWeek -> stringResource(R.string.task_frequency_x_days_per_week, frequency.totalDayCount)
    is DaysPerMonth -> stringResource(R.string.task_frequency_x_days_per_month, frequency.totalDayCount)
    else -> stringResource(R.string.task_frequency_everyday)
}

/** One option; a selected option with a count shows its - and + steppers (step gets -1 or 1). */
@Composable
private fun FrequencyRow(title: String, selected: Boolean, onClick: () -> Unit, step: ((Int) -> Unit)? = null) {
    // The whole row and its radio button share onClick, so a tap anywhere in the row picks the
    // option.
    Row(Modifier.clickable(onClick = onClick).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(title, Modifier.weight(1f), color = LocalMelsaroColors.current.onViewBackground)
        // EveryDay and EveryWeek pass no step, so their rows never show steppers.
        if (selected && step != null) {
            // A press passes -1 to step, which the caller adds to the count and clamps.
            TextButton(onClick = { step(-1) }) { Text("-") }
            TextButton(onClick = { step(1) }) { Text("+") }
        }
    }
}
