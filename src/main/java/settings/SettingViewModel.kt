/*
 * Builds the settings screen state and relays one-off screen events. In the init block, app
 * settings, user, game visibility and sync status are combined into a rebuilt setting list that is
 * held as a StateFlow. The login flag is held the same way. Callers send events through
 * dispatchEvent, and those events reach collectors of events.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appsetting.GetAppSettingFlowUseCase
import appsetting.UpdateEnableAudioFeedbackUseCase
import appsetting.UpdateEnablePixelFontUseCase
import appsetting.UpdateEnableVibrationFeedbackUseCase
import character.GetCharacterFlowUseCase
import customservice.NavigateToCustomServiceUseCase
import feedback.MelsaroVibrator
import feedback.SoundPlayer
import game.ShouldHideGameContentFlowUseCase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.GetLoginEventFlowUseCase
import repository.AppEventRepository
import repository.AppSettingRepository
import repository.BuildPropertiesRepository
import app.melsaro.util.ResourceProvider
import sync.SyncAllDataUseCase
import user.GetUserFlowUseCase
import app.sync2.SyncWorkManager

class SettingViewModel(
    getAppSettingFlowUseCase: GetAppSettingFlowUseCase,
    val updateEnableAudioFeedbackUseCase: UpdateEnableAudioFeedbackUseCase,
    val updateEnablePixelFontUseCase: UpdateEnablePixelFontUseCase,
    val updateEnableVibrationFeedbackUseCase: UpdateEnableVibrationFeedbackUseCase,
    val appSettingRepository: AppSettingRepository,
    val soundPlayer: SoundPlayer,
    val melsaroVibrator: MelsaroVibrator,
    getUserFlowUseCase: GetUserFlowUseCase,
    val getCharacterFlowUseCase: GetCharacterFlowUseCase,
    val workManager: SyncWorkManager,
    private val appEventRepository: AppEventRepository,
    val navigateToCustomService: NavigateToCustomServiceUseCase,
    shouldHideGameContentFlowUseCase: ShouldHideGameContentFlowUseCase,
    getLoginEventFlowUseCase: GetLoginEventFlowUseCase,
    syncAllDataUseCase: SyncAllDataUseCase,
    private val resourceProvider: ResourceProvider,
    private val buildPropertiesRepository: BuildPropertiesRepository
) : ViewModel() {
    /**
     * Starts out holding an empty list and changes only after all four combined flows have emitted
     * at least once.
     */
    val uiState: StateFlow<SettingScreenState>
    /**
     * A MutableSharedFlow with no arguments keeps no replay and no buffer, so an event emitted
     * while nothing is collecting is lost, and emit suspends until each current collector takes
     * the event.
     */
    private val sharedEvents: MutableSharedFlow<SettingEvent> = MutableSharedFlow()
    val events: SharedFlow<SettingEvent> = sharedEvents.asSharedFlow()
    val showLoginEvent: StateFlow<Boolean>

    /**
     * Sharing starts eagerly in viewModelScope, so the upstream flows stay collected from
     * construction until the view model is cleared, whether or not the screen is watching.
     */
    init {
        // Rebuilds the setting list whenever settings, user, game visibility or sync status change.
        uiState = combine(
            getAppSettingFlowUseCase(),
            getUserFlowUseCase.userRepository.userFlow,
            shouldHideGameContentFlowUseCase.hideGameContentFlow,
            syncAllDataUseCase.syncStatusFlow
        ) { appSetting, user, shouldHideGameContent, syncStatus ->
            SettingScreenState(buildSettingItems(appSetting, user, shouldHideGameContent, syncStatus))
        }.stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SettingScreenState(persistentListOf())
        )
        // Reads false until the login event flow emits its first value.
        showLoginEvent = getLoginEventFlowUseCase().stateIn(
                viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false
            )
    }

    /**
     * The emit runs in its own coroutine so that callers need not suspend while it waits for
     * collectors.
     */
    fun dispatchEvent(event: SettingEvent) {
        viewModelScope.launch {
            sharedEvents.emit(
                event
            )
        }
    }
}
