package app.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import melsaro.ui.components.MelsaroTopBar
import studio.galvelio.melsaro.R

/** The statistics screen's top bar: back, and the screen's title. */
@Composable
fun StatisticsTopBar(onBack: () -> Unit) = MelsaroTopBar(onNavigationClick = onBack, title = stringResource(R.string.data_statistics_title))
