/*
 * Exposes account screen state and actions to the UI. A CombinedFlow is built from the user flow,
 * the app-setting flow and an AccountSettingsLambda bound to this view model, then turned into a
 * StateFlow held in viewModelScope. launchAction runs UI actions as coroutines in that same scope.
 */
package app.account.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountSettingsLambda
import app.account.CombinedFlow
import app.melsaro.util.ResourceProvider
import app.payment.GardenStore
import app.payment.WechatLoginManager
import app.prefs.ChallengeEventBus
import app.setting.GetAppSettingFlowUseCase
import app.usecase.CreateCharacterUseCase
import app.user.UserRepositoryHolder
import immutable.list.ListVector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.CoroutineBlock

class AccountViewModel(
    getUserFlowUseCase: UserRepositoryHolder,
    getAppSettingFlowUseCase: GetAppSettingFlowUseCase,
    val resourceProvider: ResourceProvider,
    val loginManager: GardenStore,
    val appEventRepository: ChallengeEventBus,
    val newCharacterUseCase: CreateCharacterUseCase,
) : ViewModel() {

    /**
     * With no replay and no buffer, a collector that subscribes late misses earlier emissions.
     */
    private val _state = MutableSharedFlow<Unit>()
    val state = _state.asSharedFlow()

    /**
     * Needs loginManager to be a WechatLoginManager, because the cast throws ClassCastException
     * while the view model is being built.
     */
    val loginState = (loginManager as WechatLoginManager).eventFlow

    val uiState = CombinedFlow(
        getUserFlowUseCase.userRepository.userFlow,
        getAppSettingFlowUseCase.execute(),
        AccountSettingsLambda(this, null)
    ).let { flow ->
        val scope = viewModelScope
        // Eagerly starts collecting at construction, so uiState holds the empty-list state only
        // until the first upstream value arrives.
        val sharing = SharingStarted.Eagerly
        val initialValue = AccountScreenState(
            data = ListVector.EMPTY
        )
        flow.stateIn(scope, sharing, initialValue)
    }

    fun launchAction(action: AccountAction) {
        // The coroutine is cancelled when viewModelScope is cleared.
        viewModelScope.launch(block = CoroutineBlock(25, this, action, null))
    }
}
