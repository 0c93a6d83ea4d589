package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Reads the string resource with this id. */
@Composable
fun Int.stringRes(): String = stringResource(this)
