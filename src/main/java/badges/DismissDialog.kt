/*
 * Shows the badge list in a Scaffold whose top bar back action calls dismiss, passing the view
 * model's state and the scaffold padding to the content.
 */
package badges

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import theme.LocalAppColors

@Composable
internal fun BadgeListScreen(
    dismiss: () -> Unit,
    viewModel: BadgeListViewModel = koinViewModel()
) {
    // Lifecycle-aware collection that first yields the empty initial state until badges arrive.
    val state = viewModel.state.collectAsStateWithLifecycle()
    Scaffold(
        modifier = Modifier,
        topBar = { BadgeListTopBar(onBack = dismiss) },
        containerColor = LocalAppColors.current.background,
        content = { padding -> BadgeListContent(state = state.value, contentPadding = padding) }
    )
}
