package belrirel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.melsaro.util.ResourceProvider
import app.prefs.AppPreferences
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.DayOfWeek

class BelriRelViewModel(
	private val appSettingRepository: AppPreferences,
	private val resourceProvider: ResourceProvider
) : ViewModel() {

	/**
	 * Rebuilds all seven items on each emission, in DayOfWeek order. At most one is selected: the
	 * one equal to the stored value.
	 */
	val uiState: StateFlow<BelriRelScreenState> = appSettingRepository.pushFlow.map { startOfWeek ->
		BelriRelScreenState(
			data = DayOfWeek.entries.map { dayOfWeek ->
				BelriRelScreenState.SettingItem(
					dayOfWeek = dayOfWeek,
					title = resourceProvider.getDayOfWeekName(dayOfWeek),
					isSelected = dayOfWeek == startOfWeek
				)
			}.toImmutableList()
		)
	}.stateIn(
		scope = viewModelScope,
		started = zf.h1_2.a(2),
		initialValue = BelriRelScreenState(
			data = persistentListOf()
		)
	)
}
