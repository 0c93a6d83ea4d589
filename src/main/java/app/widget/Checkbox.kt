package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.MelsaroCheckbox

/** The app's checkbox (app.ui.components.MelsaroCheckbox) under the name the task list imports. */
@Composable
fun Checkbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier, darkStyle: Boolean) =
    MelsaroCheckbox(checked, onCheckedChange, modifier, darkStyle)
