package belrirel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.melsaro.util.ResourceProvider
import app.prefs.AppPreferences
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.model.FirstDayOfWeek
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BelriRelViewModel(
	private val appSettingRepository: AppPreferences,
	private val resourceProvider: ResourceProvider
) : ViewModel() {

	/**
	 * Rebuilds all three items (follow system, Sunday, Monday) on each emission, in that order. At most one is selected: the
	 * one equal to the stored value.
	 */
	val uiState: StateFlow<BelriRelScreenState> = appSettingRepository.pushFlow.map { startOfWeek ->
		BelriRelScreenState(
			data = FirstDayOfWeek.entries.map { dayOfWeek ->
				BelriRelScreenState.SettingItem(
					dayOfWeek = dayOfWeek,
					title = resourceProvider.getDayOfWeekName(dayOfWeek),
					isSelected = dayOfWeek == startOfWeek
				)
			}.toImmutableList()
		)
	}.stateIn(
		scope = viewModelScope,
		started = SharingStarted.Eagerly,
		initialValue = BelriRelScreenState(
			data = persistentListOf()
		)
	)

	/** Stores the clicked option as the first day of the week. */
	fun onItemClick(item: BelriRelScreenState.SettingItem): Job = viewModelScope.launch {
		appSettingRepository.editPreference("updateFirstDayOfWeek") { preferences ->
			preferences[AppPreferences.belriRel] = item.dayOfWeek.value
		}
	}
}
