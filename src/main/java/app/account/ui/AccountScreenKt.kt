/*
 * Renders the account settings screen with Jetpack Compose, turning the view model's state into
 * titled section cards of text rows and action rows. AccountScreen collects uiState and several
 * event flows from the view model. Confirmation requests open a dialog, accountDeleted calls
 * deleteAccount, close requests call dismiss, and the processing flag shows a centered loading
 * overlay. Clicks travel from ActionItem through AccountSection and AccountScreenContent to
 * viewModel.onActionClick, so the view model decides what each action does. The pending
 * confirmation and the processing flag live in remembered local state, not in uiState.
 */
package app.account.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.ui.components.BackButton
import app.ui.components.LoadingIndicator
import app.ui.components.SmallLoadingIndicator
import app.ui.components.noRippleClickable
import app.ui.components.sectionCard
import app.ui.dialogs.ConfirmationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R

@Composable
fun AccountScreen(
    dismiss: () -> Unit,
    deleteAccount: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AccountViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Holds the pending confirmation request, and null means no dialog. Both dismiss callbacks
    // reset it to null, but onConfirm is passed through unchanged, so this composable does not
    // clear it after a confirm.
    var confirmation by remember { mutableStateOf<Confirm?>(null) }
    // Mirrors viewModel.isProcessing through the second effect and starts as false until that flow
    // emits.
    var isProcessing by remember { mutableStateOf(false) }

    BackHandler {
        // Back is ignored while an account operation is running
        if (!isProcessing) {
            // With a dialog open, back only closes the dialog. A second back press, with no dialog
            // showing, dismisses the screen.
            if (confirmation != null) confirmation = null else dismiss()
        }
    }

    confirmation?.let { request ->
        ConfirmationDialog(
            onConfirm = request.onConfirm,
            onDismissRequest = { confirmation = null },
            title = request.title,
            text = request.message,
            confirmText = R.string.confirm,
            onDismiss = { confirmation = null },
        )
    }

    // Keyed on viewModel, so the collectors start once, restart only for a different view model
    // instance, and are cancelled when the screen leaves composition. Because collect suspends
    // until its flow ends, accountDeleted runs in a launched child so confirmations can be
    // collected at the same time.
    LaunchedEffect(viewModel) {
        launch { viewModel.accountDeleted.collect { deleteAccount() } }
        viewModel.confirmations.collect { request ->
            confirmation = request
        }
    }

    LaunchedEffect(viewModel) {
        // Sign-out answers on the login manager's thread; the screen closes on the main thread.
        launch(Dispatchers.Main.immediate) { viewModel.closeRequests.collect { dismiss() } }
        // Collected on the effect's own coroutine, after the close-request child has been
        // launched.
        viewModel.isProcessing.collect { processing ->
            isProcessing = processing
        }
    }

    // The Box stacks the loading indicator on top of the content, which stays composed underneath.
    Box(modifier.fillMaxSize()) {
        AccountScreenContent(
            onBack = dismiss,
            onActionClick = viewModel::onActionClick,
            modifier = Modifier.fillMaxSize(),
            state = uiState,
        )
        if (isProcessing) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}

@Composable
fun AccountScreenContent(
    onBack: () -> Unit,
    onActionClick: (Action) -> Unit,
    modifier: Modifier,
    state: AccountScreenState,
) {
    // The status bar inset is applied before the Scaffold's own padding. The column then adds
    // 16.dp on each side.
    Scaffold(
        modifier = modifier.statusBarsPadding().fillMaxSize(),
        topBar = { BackButton(onClick = onBack) },
        containerColor = LocalMelsaroColors.current.background,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Sections are drawn in list order, 24.dp apart. An empty list leaves only the back
            // button.
            state.sections.forEach { section ->
                AccountSection(section, onActionClick)
            }
        }
    }
}

@Composable
fun ActionItem(
    onButtonClick: () -> Unit,
    action: Action,
) {
    // A string resource id that both labels the button and selects its color.
    val buttonText = action.buttonText
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(action.title),
            modifier = Modifier,
            color = LocalMelsaroColors.current.textPrimary,
            style = LocalMelsaroTypography.current.body,
        )
        // Destructive actions are shown in the danger color
        val buttonColor = when (buttonText) {
            R.string.reset -> LocalMelsaroColors.current.danger
            R.string.delete_and_reset_data -> LocalMelsaroColors.current.danger
            // log_out gets the same accent color as the else branch.
            R.string.log_out -> LocalMelsaroColors.current.accent
            else -> LocalMelsaroColors.current.accent
        }
        // Only the button text takes clicks, not the whole row.
        Text(
            text = stringResource(buttonText),
            modifier = Modifier.noRippleClickable { onButtonClick() },
            color = buttonColor,
            style = LocalMelsaroTypography.current.button,
        )
    }
}

@Composable
fun AccountSection(
    section: Section,
    onActionClick: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(section.title),
                color = LocalMelsaroColors.current.textSecondary,
                style = LocalMelsaroTypography.current.sectionTitle,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .sectionCard()
                .padding(horizontal = 12.dp, vertical = 4.dp),
        ) {
            val items = section.items
            // Iterates by index so each item can be compared with lastIndex. With three items,
            // dividers follow indices 0 and 1 only.
            for (index in items.indices) {
                // Each Action row wraps the click so that the clicked Action itself is passed up
                // to onActionClick.
                when (val item = items[index]) {
                    is SimpleContent -> SimpleContentItem(item)
                    is Action -> ActionItem(
                        onButtonClick = { onActionClick(item) },
                        action = item,
                    )
                }
                // Dividers only between items, not after the last one
                if (index < items.lastIndex) {
                    // The 8.dp box sets the gap between rows. The 1.dp divider sits at its
                    // top-start corner.
                    Box(Modifier.fillMaxWidth().height(8.dp)) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = LocalMelsaroColors.current.divider,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SimpleContentItem(item: SimpleContent) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width left over, which keeps the progress indicator at
        // the row's end.
        Text(
            text = item.text,
            modifier = Modifier.weight(1f),
            color = LocalMelsaroColors.current.textPrimary,
            style = LocalMelsaroTypography.current.body,
        )
        // When showProgress is set, a small indicator follows the text with an 8.dp gap.
        if (item.showProgress) {
            SmallLoadingIndicator(Modifier.padding(start = 8.dp))
        }
    }
}
