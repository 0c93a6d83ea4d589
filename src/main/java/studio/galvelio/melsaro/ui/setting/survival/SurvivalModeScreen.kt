/*
 * Binds SurvivalModeViewModel to a Scaffold layout. SurvivalModeScreen collects the view model's
 * state and wraps its methods in remembered callbacks. It then passes them, with the navigation
 * lambdas, to SurvivalModeContent, which keeps the dropdown flag and splits the work between the
 * top bar and the settings body.
 */
package studio.galvelio.melsaro.ui.setting.survival

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.Job
import org.koin.compose.viewmodel.koinViewModel
import app.theme.ThemeAccess

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurvivalModeScreen(
    modifier: Modifier = Modifier,
    dismiss: () -> Unit,
    navAction: () -> Unit,
    navFunction: () -> Unit,
    viewModel: SurvivalModeViewModel = koinViewModel(),
) {
    // Until preferences emit, this holds the defaults: enable false and settlement time 00:00.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed remember keeps one bound reference across recompositions, so children receiving it can
    // skip.
    val onSettlementTimeChanged = remember(viewModel) {
        viewModel::onSettlementTimeChanged
    }
    // navAction becomes the onNotVip callback, run when enabling without VIP; the key refreshes it
    // if the caller passes a new one.
    val onSurvivalModeClick: (Boolean) -> Unit = remember(viewModel, navAction) {
        { enable -> viewModel.onEnableChanged(enable, navAction) }
    }
    SurvivalModeContent(
        modifier = modifier,
        dismiss = dismiss,
        onSettlementTimeChanged = onSettlementTimeChanged,
        state = uiState,
        onClickSurvivalMode = onSurvivalModeClick,
        onClickUnlockSurvivalMode = navFunction,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurvivalModeContent(
    modifier: Modifier,
    dismiss: () -> Unit,
    onSettlementTimeChanged: (String) -> Job,
    state: SurvivalModeScreenState,
    onClickSurvivalMode: (Boolean) -> Unit,
    onClickUnlockSurvivalMode: () -> Unit,
) {
    // Kept out of the view model, so the dropdown closes whenever this leaves composition; passed
    // as MutableState so the settings body can toggle it.
    val isDropdownVisible = remember { mutableStateOf(false) }
    val backgroundColor: Color = ThemeAccess.current.viewBackground
    Scaffold(
        modifier = modifier
            .systemBarsPadding()
            .fillMaxSize(),
        topBar = {
            SurvivalModeTopBar(
                dismiss = dismiss,
                onClickUnlockSurvivalMode = onClickUnlockSurvivalMode,
            )
        },
        containerColor = backgroundColor,
    ) { paddingValues ->
        SurvivalModeSettings(
            paddingValues = paddingValues,
            state = state,
            onClickSurvivalMode = onClickSurvivalMode,
            isDropdownVisible = isDropdownVisible,
            onSettlementTimeChanged = onSettlementTimeChanged,
        )
    }
}
