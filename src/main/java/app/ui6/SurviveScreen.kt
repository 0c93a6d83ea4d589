/*
 * Draws the Survive test screen and turns the view model's date-choice requests into a Material
 * date picker dialog. The screen collects view model state, keeps at most one pending request
 * locally, and shows the dialog while it is set. Confirming hands the chosen date to the request's
 * callback, and SurviveContent only forwards clicks back to the view model.
 */
package app.ui6

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog as MaterialDatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import org.koin.compose.viewmodel.koinViewModel
import app.theme.LocalAppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurviveScreen(
    exit: () -> Unit,
    viewModel: SurviveScreenViewModel = koinViewModel()
) {
    val state by viewModel.state.collectAsState()

    // Null means no dialog is shown. Each emission overwrites this value, so a new request
    // replaces one that is still open.
    var datePickerDialog by remember { mutableStateOf<DatePickerDialog?>(null) }
    // 把 ViewModel 发来的日期选择请求转成当前要显示的对话框
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { datePickerDialog = it }
    }

    when (val dialog = datePickerDialog) {
        null -> {}
        is DatePickerDialog -> {
            // This is remembered inside the branch, so closing the dialog drops the picker state
            // and the next request starts with no date selected.
            val datePickerState = rememberDatePickerState()
            MaterialDatePickerDialog(
                onDismissRequest = { datePickerDialog = null },
                confirmButton = {
                    TextButton(onClick = {
                        datePickerState.selectedDateMillis?.let(dialog.onDatePick)
                        datePickerDialog = null
                    }) {
                        Text("OK")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { datePickerDialog = null }) {
                        Text("Cancel")
                    }
                }
            ) {
                DatePicker(state = datePickerState)
            }
        }
    }

    // This is drawn whether or not the dialog is open, because the dialog appears in its own
    // window above it.
    SurviveContent(
        state = state,
        onExit = exit,
        onSettleTestClick = viewModel::onSettleTestClick,
        onCurrentTimeClick = viewModel::onCurrentTimeClick,
        onLastSettleTimeClick = viewModel::onLastSettleTimeClick,
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Stateless layout that shows both settlement times and the logs, and reports each tap through the
 * given callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurviveContent(
    state: SurviveScreenState,
    onExit: () -> Unit,
    onSettleTestClick: () -> Unit,
    onCurrentTimeClick: () -> Unit,
    onLastSettleTimeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("Survive") },
                navigationIcon = {
                    IconButton(onClick = onExit) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        containerColor = LocalAppColors.current.background
    ) { innerPadding ->
        Column(Modifier.padding(innerPadding)) {
            TextButton(onClick = onLastSettleTimeClick) {
                // Times are shown as raw epoch milliseconds. Tapping a label asks the view model
                // for a picker for that field.
                Text("lastSettleTime: ${state.lastSettleTime}")
            }
            TextButton(onClick = onCurrentTimeClick) {
                Text("currentSettleTime: ${state.currentSettleTime}")
            }
            Button(onClick = onSettleTestClick) {
                Text("Settle")
            }
            // Shows the full log text from the last settlement, which is empty until one has run.
            Text(state.logs)
        }
    }
}
