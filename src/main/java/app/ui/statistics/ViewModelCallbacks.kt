/*
 * Turns an action id and an untyped receiver into a one-argument callback that forwards a UI value
 * to a view model. Each call casts the incoming value to the type its branch expects and the
 * receiver to the matching view model. It then launches that model's method in its viewModelScope,
 * so invoke returns before the work finishes, and the work is cancelled when the view model is
 * cleared. The final fallback branch is the exception: it calls the receiver directly without a
 * coroutine. A value or receiver of the wrong type for the id throws ClassCastException before any
 * coroutine starts.
 */
package app.ui.statistics

import androidx.lifecycle.viewModelScope
import app.account.ui.AccountViewModel
import app.account.ui.Action
import app.tempstate.BossScreenViewModel
import app.character3.CharacterViewModel
import app.character2.CharacterEditViewModel
import app.charactercreation.CharacterOption
import app.composeui.TaskListTab
import app.composeui.TaskListViewModel
import app.home.MainScreenViewModel
import app.model.MainTab
import app.model.StatisticsType
import app.model.TaskIcon
import app.remote.model.PendingOrder
import app.flow4.SkinModeViewModel
import app.ui4.TaskEditViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import settings.IconDialogResult
import settings.SettingViewModel
import settings.volume.AudioVolumeItemState
import settings.volume.AudioVolumeViewModel
import belrirel.BelriRel
import belrirel.BelriRelViewModel
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeViewModel
import studio.melsaro.data.model.Gender
import vip.VipScreenViewModel

/**
 * Each invocation starts its own coroutine, so rapid repeated calls are neither merged nor
 * cancelled by this class.
 */
internal class ViewModelCallbacks(val actionId: Int, private val receiver: Any?) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (actionId) {
            0 -> {
                // Every cast happens outside launch, so a wrong type fails on the caller's thread
                // rather than inside the coroutine.
                val type = value as StatisticsType
                val viewModel = receiver as StatisticsViewModel
                viewModel.viewModelScope.launch { viewModel.updateType(type) }
            }
            1 -> {
                // The star projection accepts a list of any element type, and the elements
                // themselves are not checked here.
                val items = value as ImmutableList<*>
                val viewModel = receiver as TaskListViewModel
                viewModel.viewModelScope.launch { viewModel.updateItems(items) }
            }
            2 -> {
                // Number accepts Int, Long, Float or Double; toInt truncates fractions and narrows
                // large longs, so 2.9 becomes 2. Ids 15 and 17 use the same conversion.
                val intValue = (value as Number).toInt()
                val viewModel = receiver as TaskListViewModel
                viewModel.viewModelScope.launch { viewModel.selectPage(intValue) }
            }
            3 -> {
                val tab = value as TaskListTab
                val viewModel = receiver as TaskListViewModel
                viewModel.viewModelScope.launch { viewModel.selectTab(tab) }
            }
            4 -> {
                val icon = value as TaskIcon
                val viewModel = receiver as TaskEditViewModel
                viewModel.viewModelScope.launch { viewModel.selectIcon(icon) }
            }
            5 -> {
                // Ids 5 and 6 take the same value type; 5 passes it to the update method and 6 to
                // the create method.
                val item = value as i3.y_2
                val viewModel = receiver as TaskEditViewModel
                viewModel.viewModelScope.launch { viewModel.updateAttentionItem(item) }
            }
            6 -> {
                val item = value as i3.y_2
                val viewModel = receiver as TaskEditViewModel
                viewModel.viewModelScope.launch { viewModel.createAttentionItem(item) }
            }
            7 -> {
                val result = value as IconDialogResult
                val viewModel = receiver as SettingViewModel
                viewModel.viewModelScope.launch { viewModel.applyIconDialogResult(result) }
            }
            8 -> {
                val item = value as AudioVolumeItemState
                val viewModel = receiver as AudioVolumeViewModel
                viewModel.viewModelScope.launch { viewModel.changeVolume(item) }
            }
            9 -> {
                // Ids 9 and 10 share the CharacterOption type: one selects the option and the
                // other confirms it.
                val option = value as CharacterOption
                val viewModel = receiver as CharacterEditViewModel
                viewModel.viewModelScope.launch { viewModel.selectOption(option) }
            }
            10 -> {
                val option = value as CharacterOption
                val viewModel = receiver as CharacterEditViewModel
                viewModel.viewModelScope.launch { viewModel.confirmOption(option) }
            }
            11 -> {
                val tab = value as MainTab
                val viewModel = receiver as MainScreenViewModel
                viewModel.viewModelScope.launch { viewModel.changeTab(tab) }
            }
            12 -> {
                // This takes the same IconDialogResult type as id 7 but sends it to the skin-mode
                // model instead of the settings model.
                val result = value as IconDialogResult
                val viewModel = receiver as SkinModeViewModel
                viewModel.viewModelScope.launch { viewModel.applyIconDialogResult(result) }
            }
            13 -> {
                // The text goes to saveInput unchanged; no trimming or check happens here.
                val text = value as String
                val viewModel = receiver as SurvivalModeViewModel
                viewModel.viewModelScope.launch { viewModel.saveInput(text) }
            }
            14 -> {
                val day = value as BelriRel
                val viewModel = receiver as BelriRelViewModel
                viewModel.viewModelScope.launch { viewModel.selectStartDay(day) }
            }
            15 -> {
                val intValue = (value as Number).toInt()
                val viewModel = receiver as BossScreenViewModel
                viewModel.viewModelScope.launch { viewModel.selectIndex(intValue) }
            }
            16 -> {
                val action = value as Action
                val viewModel = receiver as AccountViewModel
                viewModel.viewModelScope.launch { viewModel.handleAction(action) }
            }
            17 -> {
                val intValue = (value as Number).toInt()
                val viewModel = receiver as VipScreenViewModel
                viewModel.viewModelScope.launch { viewModel.selectProduct(intValue) }
            }
            18 -> {
                // Both ids 17 and 18 target VipScreenViewModel: an index picks a product, and a
                // pending order is completed.
                val order = value as PendingOrder
                val viewModel = receiver as VipScreenViewModel
                viewModel.viewModelScope.launch { viewModel.completePendingOrder(order) }
            }
            19 -> {
                val gender = value as Gender
                val viewModel = receiver as CharacterViewModel
                viewModel.viewModelScope.launch { viewModel.updateGender(gender) }
            }
            // Id 20 is the last coroutine branch; every other id, negatives included, falls to a
            // final branch that casts both objects and calls synchronously, outside any scope.
            20 -> {
                // This reuses the value type of ids 5 and 6 but sends it to
                // CharacterViewModel.updateName.
                val item = value as i3.y_2
                val viewModel = receiver as CharacterViewModel
                viewModel.viewModelScope.launch { viewModel.updateName(item) }
            }
            else -> (receiver as g1.e_2).b(value as z2.g_2)
        }
    }
}
