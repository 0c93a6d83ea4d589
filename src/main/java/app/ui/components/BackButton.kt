/*
 * Holds small shared widgets: a back-arrow icon button and two circular progress indicators, the
 * small one with a thinner 2 dp stroke and 2 dp padding for use beside row text.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import studio.galvelio.melsaro.R

/** A screen's top bar: the back arrow. */
@Composable
fun BackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 4 dp padding comes after the caller's modifier, so it sits inside any size the caller
    // sets and shrinks the icon's area rather than the button's.
    IconButton(onClick = onClick, modifier = modifier.padding(4.dp)) {
        // The auto-mirrored arrow flips in right-to-left layouts; its spoken label is the close
        // string resource.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.close))
    }
}

/** Progress over a screen while its work runs. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier)

/** Progress beside a row's text. */
@Composable
fun SmallLoadingIndicator(modifier: Modifier = Modifier) =
    CircularProgressIndicator(modifier.padding(2.dp), strokeWidth = 2.dp)
