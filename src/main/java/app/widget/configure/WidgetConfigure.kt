/*
 * Builds parts of the widget configuration screen: a top bar with a back arrow and a save button,
 * and a body showing the caller's preview followed by two clickable text rows. Each control calls
 * the callback it is given directly. The test tags "save", "select_task" and "select_background"
 * let UI tests find them.
 */
package app.widget.configure

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import studio.galvelio.melsaro.R

/** The configure screen's bar: back, and save. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetConfigureTopBar(onBack: () -> Unit, onSave: () -> Unit) {
    // The empty title lambda leaves the bar with no title text.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "back") }
        },
        actions = {
            TextButton(onClick = onSave, modifier = Modifier.testTag("save")) { Text(stringResource(R.string.save)) }
        },
    )
}

/**
 * The widget's preview, then the two choices: its task (onSelectTask) and its background colour
 * (onCancel, the name the configure screen gives it).
 */
@Composable
fun WidgetConfigureBody(
    onSelectTask: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    preview: @Composable () -> Unit,
) {
    // Inside 16dp padding, the preview comes first, above both rows.
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        preview()
        ConfigureRow(stringResource(R.string.app_widget_configure_title), onSelectTask, "select_task")
        ConfigureRow(stringResource(R.string.pick_color), onCancel, "select_background")
    }
}

/**
 * clickable comes before the vertical padding, so the padding counts as part of the touch area.
 */
@Composable
private fun ConfigureRow(title: String, onClick: () -> Unit, tag: String) {
    Text(
        text = title,
        style = AppTypography.current.title2,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp).testTag(tag),
    )
}
