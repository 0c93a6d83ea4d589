/*
 * Turns the stored skin mode into setting list items for the skin mode screen and saves the item
 * the user picks.
 */
package app.flow4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.GetSkinModeFlowUseCase
import app.domain.UpdateSkinModeUseCase
import app.melsaro.util.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.ui.setting.SettingScreenUiModel

class SkinModeViewModel(
    getSkinModeFlowUseCase: GetSkinModeFlowUseCase,
    private val updateSkinModeUseCase: UpdateSkinModeUseCase,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * Each emitted skin mode passes through two mapping steps: first to its options, then to UI
     * models with strings from resourceProvider.
     */
    val screenState: Flow<ImmutableList<SettingScreenUiModel>> =
        getSkinModeFlowUseCase()
            .map { skinMode -> skinMode.toSkinModeOptions() }
            .map { options -> options.toSettingScreenUiModels(resourceProvider) }

    /**
     * Runs in viewModelScope, so the save is cancelled if the view model is cleared first.
     */
    fun onItemClick(item: SettingScreenUiModel): Job = viewModelScope.launch {
        updateSkinModeUseCase(item)
    }
}
