/*
 * Shows the screen for leaving an ongoing boss challenge. ExitChallengeScreen reads the view
 * model's joined flag and passes it to ExitChallengeDialog, which draws a tips text and an exit
 * card. Tapping the card while joined sets a local flag that opens a two-button confirmation.
 * Confirming runs the exit use case in the view model's scope and only then calls dismiss, while
 * the top bar's back action calls dismiss directly without exiting.
 */
package app.state2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.ui.MelsaroTopBar
import app.ui.cardBackground
import app.ui.noRippleClickable
import app.ui.showTwoButtonDialog
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R

/**
 * Compose UI for the active boss challenge.
 */
object TorriViaScreens {

    /**
     * Holds no state of its own apart from the confirmation flag: the caller decides through
     * visible whether exiting is possible and through onConfirm what confirming does.
     */
    @Composable
    fun ExitChallengeDialog(
        visible: Boolean,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        modifier: Modifier,
    ) {
        // Kept with remember, so it resets to false when this composable leaves the composition;
        // dismissing the dialog and its negative button both set it back to false.
        var showConfirmDialog by remember { mutableStateOf(false) }
        if (showConfirmDialog) {
            showTwoButtonDialog(
                onPositive = onConfirm,
                onDismiss = { showConfirmDialog = false },
                title = stringResource(R.string.boss_challenge_exit_challenge),
                content = R.string.boss_challenge_exit_challenge_confirm_dialog_content,
                positiveText = R.string.confirm,
                onNegative = { showConfirmDialog = false },
            )
        }
        // The scaffold padding is applied before verticalScroll, so the content scrolls below the
        // top bar, and the trailing 16.dp padding sits inside the scrolled area.
        Scaffold(
            modifier = modifier,
            topBar = { MelsaroTopBar(onBack = onDismiss) },
            containerColor = LocalMelsaroColors.current.background,
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                Text(
                    text = stringResource(R.string.boss_challenge_tips_description),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalMelsaroColors.current.textPrimary,
                    style = LocalMelsaroTypography.current.body,
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // When visible is false the card gets no click handler and keeps the normal
                    // text colour. The click modifier comes after the 16.dp top padding but before
                    // cardBackground and the 12.dp padding, so the whole card is tappable and the
                    // gap above it is not.
                    Text(
                        text = stringResource(R.string.boss_challenge_exit_challenge),
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .then(
                                // Exiting is only offered while the user is in a challenge.
                                if (visible) Modifier.noRippleClickable { showConfirmDialog = true } else Modifier
                            )
                            .fillMaxWidth()
                            .cardBackground()
                            .padding(12.dp),
                        color = if (visible) Color(0xFFF42A2A) else LocalMelsaroColors.current.textPrimary,
                        style = LocalMelsaroTypography.current.subtitle,
                    )
                    Text(
                        text = stringResource(R.string.boss_challenge_exit_challenge_description),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        color = LocalMelsaroColors.current.textPrimary,
                        style = LocalMelsaroTypography.current.body,
                    )
                }
            }
        }
    }

    @Composable
    fun ExitChallengeScreen(
        dismiss: () -> Unit,
        viewModel: TorriViaViewModel = koinViewModel(),
    ) {
        // The card stays inactive until hasJoined holds true, because the flow starts from false.
        val visible: Boolean by viewModel.hasJoined.collectAsStateWithLifecycle()
        ExitChallengeDialog(
            visible,
            onDismiss = dismiss,
            onConfirm = {
                viewModel.viewModelScope.launch {
                    // Launched in viewModelScope rather than a composition scope, so the exit
                    // keeps running if the screen leaves the composition. dismiss runs only after
                    // exitTorriViaUseCase returns and is never reached if it throws.
                    viewModel.exitTorriViaUseCase()
                    dismiss()
                }
            },
            modifier = Modifier,
        )
    }
}
