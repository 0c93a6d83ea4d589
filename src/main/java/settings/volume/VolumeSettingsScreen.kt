/*
 * Draws the feedback-sound volume settings. VolumeSettingsScreen takes an AudioVolumeViewModel, by
 * default from Koin, reads its uiState list and hands it with the view model's handlers to
 * VolumeSettingsContent. That draws a Scaffold with a back-button top bar and one VolumeItem per
 * entry. Each item shows the name and level, a play button and a 0 to 100 slider. Slider moves
 * report whole-number levels, and ending a drag plays the sound just as the play button does.
 */
package settings.volume

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melsaro.ui.components.ComposeHelpers
import share.SettingsContent
import share.SettingsTopBar
import app.ui5.sectionCard
import org.koin.compose.viewmodel.koinViewModel
import kotlinx.collections.immutable.ImmutableList
import app.theme.ThemeAccess

@Composable
fun VolumeSettingsContent(
	uiState: ImmutableList<AudioVolumeItemState>,
	onVolumeChanged: (AudioVolumeItemState, Int) -> Unit,
	onBackClick: () -> Unit,
	onPlayClick: (AudioVolumeItemState) -> Unit,
	modifier: Modifier = Modifier,
) {
	Scaffold(
		modifier = e0.c_2.I(modifier).fillMaxSize(),
		topBar = {
			SettingsTopBar(
				onBackClick = onBackClick,
			)
		},
		containerColor = ThemeAccess.current.background,
	) { innerPadding ->
		SettingsContent(
			modifier = Modifier.padding(innerPadding),
		) {
			// Items keep list order, and each callback captures its own item so the handler knows
			// which row changed; finishing a drag calls onPlayClick to preview the new level.
			uiState.forEach { item ->
				VolumeItem(
					name = item.name,
					volume = item.volume,
					onVolumeChanged = { volume ->
						onVolumeChanged(item, volume)
					},
					onVolumeChangeFinished = {
						onPlayClick(item)
					},
					onPlayClick = {
						onPlayClick(item)
					},
				)
			}
		}
	}
}

@Composable
fun VolumeSettingsScreen(
	onBackClick: () -> Unit,
	modifier: Modifier = Modifier,
	viewModel: AudioVolumeViewModel = koinViewModel(),
) {
	// The list is read through ComposeHelpers.rememberStateFlowValue and passed straight down, so
	// the slider positions come from view model state.
	val uiState by ComposeHelpers.rememberStateFlowValue(
		viewModel.uiState,
	)

	// Method references pass the view model's handlers in unchanged.
	VolumeSettingsContent(
		uiState = uiState,
		onVolumeChanged = viewModel::onVolumeChanged,
		onPlayClick = viewModel::onPlayClick,
		onBackClick = onBackClick,
		modifier = modifier,
	)
}

@Composable
fun VolumeItem(
	name: String,
	volume: Int,
	onVolumeChanged: (Int) -> Unit,
	onVolumeChangeFinished: () -> Unit,
	onPlayClick: () -> Unit,
	modifier: Modifier = Modifier,
) {
	Column(
		modifier = modifier.sectionCard()
			.padding(horizontal = 12.dp, vertical = 8.dp),
		verticalArrangement = Arrangement.spacedBy(8.dp),
	) {
		Row(
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// For a sound named X at level 40 this reads "X - 40".
			Text(
				text = "$name - $volume",
				modifier = Modifier.weight(1f),
				style = MaterialTheme.typography.titleMedium,
			)
			IconButton(onClick = onPlayClick) {
				Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
			}
		}
		// The slider works in floats over 0..100 and toInt truncates, so 42.9 sends 42; the drawn
		// value comes back from state, not from the slider itself.
		Slider(
			value = volume.toFloat(),
			onValueChange = { newValue ->
				onVolumeChanged(newValue.toInt())
			},
			valueRange = 0f..100f,
			onValueChangeFinished = {
				onVolumeChangeFinished()
			},
		)
	}
}
