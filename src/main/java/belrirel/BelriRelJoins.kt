package belrirel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.melsaro.util.ResourceProvider
import app.misc.CommonUtils
import app.model.FirstDayOfWeek
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import melsaro.ui.components.MelsaroTopBar
import studio.galvelio.melsaro.R

/**
 * The stored first day of the week, read as getThemeMode reads it: an unset or unknown value is
 * FollowSystem.
 */
val AppPreferences.pushFlow: Flow<FirstDayOfWeek>
	get() = dataStore.data.map { preferences ->
		preferences[AppPreferences.belriRel]?.let { FirstDayOfWeek.entries.getOrNull(it) } ?: FirstDayOfWeek.FollowSystem
	}

fun ResourceProvider.getDayOfWeekName(dayOfWeek: FirstDayOfWeek): String = getString(CommonUtils.firstDayOfWeekLabel(dayOfWeek))

@Composable
fun BelriRelTopBar(onBackClick: () -> Unit) {
	MelsaroTopBar(onNavigationClick = onBackClick, title = stringResource(R.string.first_day_of_week))
}
