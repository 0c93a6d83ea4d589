/*
 * Pieces of the survival mode screen: a flow of the stored settlement time, a top bar with an
 * unlock button, and the settings body. The body reads the switch state, current time and choices
 * from state, and reports changes through callbacks. It shares the drop-down's open flag with its
 * caller through a MutableState that both sides read and write.
 */
package studio.galvelio.melsaro.ui.setting.survival

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.AppPreferences
import app.theme.ThemeAccess
import app.ui.components.sectionCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import melsaro.ui.components.MelsaroTopBar
import studio.galvelio.melsaro.R

/** The daily settlement time ("HH:mm"), "00:00" until one is stored. */
val AppPreferences.settlementFlow: Flow<String>
    get() = dataStore.data.map { it[AppPreferences.settlementHourMinuteForDay] ?: "00:00" }

/** Back, the title, and the button to the page that unlocks survival mode. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurvivalModeTopBar(dismiss: () -> Unit, onClickUnlockSurvivalMode: () -> Unit) {
    // The unlock button sits below the top bar and is aligned to the end.
    Column {
        MelsaroTopBar(onNavigationClick = dismiss, title = stringResource(R.string.survival_mode))
        TextButton(onClick = onClickUnlockSurvivalMode, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.action_unlock))
        }
    }
}

/** The rules, the on/off switch and the settlement time with its drop-down of choices. */
@Composable
fun SurvivalModeSettings(
    paddingValues: PaddingValues,
    state: SurvivalModeScreenState,
    onClickSurvivalMode: (Boolean) -> Unit,
    isDropdownVisible: MutableState<Boolean>,
    onSettlementTimeChanged: (String) -> Job,
) {
    val colors = ThemeAccess.colors
    val typography = ThemeAccess.typography
    // paddingValues comes first, so the 16dp padding is added inside the padding the caller passes
    // in.
    Column(
        modifier = Modifier.padding(paddingValues).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.survival_mode_rules), color = colors.onViewBackground, style = typography.content)
        Row(
            modifier = Modifier.sectionCard().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.survival_mode), Modifier.weight(1f), color = colors.onViewBackground, style = typography.content)
            // The switch only reflects state.enable, so it flips only after the caller updates
            // state in response to onClickSurvivalMode.
            Switch(checked = state.enable, onCheckedChange = onClickSurvivalMode)
        }
        // The Box anchors the DropdownMenu to the settlement row, so the menu opens at that row.
        Box {
            Row(
                modifier = Modifier.sectionCard().clickable { isDropdownVisible.value = true }.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.settlement_time), Modifier.weight(1f), color = colors.onViewBackground, style = typography.content)
                // The displayed time is state.settlementTime as given, with no reformatting.
                Text(state.settlementTime, color = colors.captionGray, style = typography.content)
            }
            // Dismissing the menu, for example by tapping outside it, only closes it and changes
            // nothing.
            DropdownMenu(expanded = isDropdownVisible.value, onDismissRequest = { isDropdownVisible.value = false }) {
                // Picking a time calls onSettlementTimeChanged and ignores the Job it returns,
                // then closes the menu. The shown time changes only when state.settlementTime
                // changes.
                state.settlementTimeList.forEach { time ->
                    DropdownMenuItem(
                        text = { Text(time) },
                        onClick = {
                            onSettlementTimeChanged(time)
                            isDropdownVisible.value = false
                        },
                    )
                }
            }
        }
    }
}
