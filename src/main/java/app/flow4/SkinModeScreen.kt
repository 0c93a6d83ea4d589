/*
 * Shows the skin mode setting as selectable list items under a top bar. It also tells whether a
 * back stack entry holds the skin mode destination. The public screen collects the view model's
 * list and forwards clicks to it, while the private content only lays them out.
 */
package app.flow4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.theme.LocalMelsaroColors
import melsaro.ui.components.MelsaroTopBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.ui.setting.SettingItemList
import studio.galvelio.melsaro.ui.setting.SettingScreenUiModel
import studio.galvelio.melsaro.ui.setting.skinmode.SkinModeDestination

@Composable
private fun SkinModeContent(
    dismiss: () -> Unit,
    onItemClick: (SettingScreenUiModel) -> Unit,
    screenState: ImmutableList<SettingScreenUiModel>,
    modifier: Modifier,
) {
    // The Scaffold's innerPadding goes to the list as content padding, so the first items start
    // below the top bar instead of under it.
    Scaffold(
        modifier = modifier.navigationBarsPadding().fillMaxSize(),
        topBar = {
            MelsaroTopBar(onNavigationClick = dismiss)
        },
        containerColor = LocalMelsaroColors.current.background,
    ) { innerPadding ->
        SettingItemList(
            items = screenState,
            onItemClick = onItemClick,
            contentPadding = innerPadding,
        )
    }
}

@Composable
fun SkinModeScreen(
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SkinModeViewModel = koinViewModel(),
) {
    // Until the flow emits, the screen draws an empty persistent list.
    val screenState by viewModel.screenState.collectAsState(initial = persistentListOf())
    SkinModeContent(
        dismiss = dismiss,
        onItemClick = viewModel::onItemClick,
        screenState = screenState,
        modifier = modifier,
    )
}

fun NavBackStackEntry.isSkinModeDeepLink(): Boolean {
    // A type-safe route is the class's qualified name followed by its argument pattern, and only
    // the text before the first slash is compared. A null route gives null, which never equals the
    // name.
    val definedPath = destination.route?.substringBefore("/")
    return if (SkinModeDestination::class.qualifiedName.equals(definedPath)) {
        // The route matches; it only counts if its arguments decode.
        try {
            // Only whether the decode succeeds matters; its result is discarded.
            toRoute<SkinModeDestination>()
            true
        } catch (exception: Exception) {
            false
        }
    } else {
        false
    }
}
