/*
 * Builds slot lambdas for tab rows: button text from a string resource, and an indicator offset to
 * the selected tab's position.
 */
package app.composeui2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import appwidget.tabrow.MelsaroTabPosition
import app.ui.components.MelsaroTabIndicator
import app.ui.components.melsaroTabIndicatorOffset

fun buttonTextResContent(@StringRes textRes: Int): @Composable RowScope.() -> Unit = {
    Text(stringResource(textRes))
}

/**
 * selectedIndex must be a valid index into positions, or the lookup throws.
 */
fun tabIndicator(selectedIndex: Int): @Composable (List<MelsaroTabPosition>) -> Unit = { positions ->
    MelsaroTabIndicator.Indicator(Modifier.melsaroTabIndicatorOffset(positions[selectedIndex]))
}
