/*
 * Shows a full-screen picker: the screen collects the view model's state and hands its data to a
 * color picker inside a scaffold with a top bar. Picking an item starts selectTask in the view
 * model's scope, and the screen is dismissed only when that coroutine ends.
 */
package app.velvovo

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.aldaza.SimpleTask
import app.theme.LocalThemeColors
import app.widget.color.ColorPickerContent
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun VelvoVoScreen(
    dismiss: () -> Unit,
    viewModel: VelvoVoViewModel = koinViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    VelvoVoContent(
        dismiss = dismiss,
        onSelect = { item ->
            viewModel.viewModelScope.launch {
                // Dismiss is attached to the job, not called here, so the screen closes after
                // selectTask finishes; invokeOnCompletion also runs if the job is cancelled or
                // fails.
                viewModel.selectTask(item)
            }.invokeOnCompletion { dismiss() }
        },
        modifier = Modifier.fillMaxSize(),
        state = state
    )
}

@Composable
internal fun VelvoVoContent(
    dismiss: () -> Unit,
    onSelect: (SimpleTask) -> Unit,
    modifier: Modifier,
    state: VelvoVoScreenState,
) {
    Scaffold(
        modifier = modifier,
        topBar = { VelvoVoTopBar(dismiss = dismiss) },
        containerColor = LocalThemeColors.current.viewBackground
    ) {
        // Padding with the scaffold's insets keeps the picker clear of the top bar.
        ColorPickerContent(
            items = state.data,
            onSelect = onSelect,
            modifier = Modifier.fillMaxSize().padding(it),
        )
    }
}
