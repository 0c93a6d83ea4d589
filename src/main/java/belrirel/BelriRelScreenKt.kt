/*
 * Shows the first-day-of-week setting screen: BelriRelScreen collects the view model's uiState and
 * hands its items and click handler to BelriRelContent, which puts the settings list inside a
 * Scaffold whose top bar back action calls dismiss. matchesDestination tells whether a navigation
 * entry points at BelriRelDestination.
 */
package belrirel

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.theme.LocalMelsaroColors
import app.widget.color.SettingsScreenContent
import melsaro.ui.components.ComposeHelpers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import studio.galvelio.melsaro.ui.setting.belriRel.BelriRelDestination

@Composable
fun BelriRelScreen(
	dismiss: () -> Unit,
	viewModel: BelriRelViewModel
) {
	val state by ComposeHelpers.rememberStateFlowValue(viewModel.uiState)
	BelriRelContent(
		dismiss = dismiss,
		onItemClick = viewModel::onItemClick,
		data = state.data
	)
}

@Composable
private fun BelriRelContent(
	dismiss: () -> Unit,
	onItemClick: (BelriRelScreenState.SettingItem) -> Job,
	data: ImmutableList<BelriRelScreenState.SettingItem>,
	modifier: Modifier = Modifier
) {
	// The Scaffold's inner padding goes to the list as contentPadding so rows stay clear of the
	// top bar.
	Scaffold(
		modifier = e0.c_2.I(modifier).then(e0.d2_2.c),
		topBar = {
			BelriRelTopBar(onBackClick = dismiss)
		},
		containerColor = LocalMelsaroColors.current.viewBackground
	) { innerPadding ->
		SettingsScreenContent(items = data, onItemClick = onItemClick, contentPadding = innerPadding)
	}
}

/**
 * True only when the current route's name matches BelriRelDestination and its arguments
 * convert to it.
 */
fun h6.j_2.matchesDestination(): Boolean {
	val route = destination.route
	// A route without "/" is compared whole; a null route yields a null name, which never equals
	// the qualified name, so the result is false.
	val routeName = if (route != null) route.substringBefore("/") else null
	if (BelriRelDestination::class.qualifiedName == routeName) {
		try {
			ComposeHelpers.toRoute(this, BelriRelDestination::class)
			return true
		} catch (e: Exception) {
			return false
		}
	}
	return false
}
