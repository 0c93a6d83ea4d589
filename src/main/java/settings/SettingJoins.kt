package settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.model.User
import app.prefs.AppPreferences
import app.prefs.LocalAuthStore
import appsetting.UpdateEnableAudioFeedbackUseCase
import appsetting.UpdateEnablePixelFontUseCase
import appsetting.UpdateEnableVibrationFeedbackUseCase
import feedback.FeedbackSound
import host.ExternalNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.R

/** What the settings screen does for the view model: open a screen or an app outside. */
sealed class SettingEvent {
    /** The character editor, with the character's id and whether one is set up yet. */
    data class NavigateToCharacter(val characterId: String, val hasCharacter: Boolean) : SettingEvent()
    data object NavigateToAccount : SettingEvent()
    data object NavigateToLogin : SettingEvent()
    data object NavigateToSkinMode : SettingEvent()
    data object NavigateToBelriRel : SettingEvent()
    data object NavigateToSurvivalMode : SettingEvent()
    data object NavigateToShareCharacter : SettingEvent()
    data object NavigateToWidgetPreview : SettingEvent()
    data object NavigateToAudioVolume : SettingEvent()
    data object RateApp : SettingEvent()
    data class SendEmail(val address: String, val subject: String, val body: String) : SettingEvent()
}

/** The signed-in user, null while signed out. */
val LocalAuthStore.userFlow: Flow<User?> get() = tokensFlow

/** The loading flag of the settings screen, kept with the view model (closed with it). */
internal class SettingLoading : AutoCloseable {
    val isLoading = MutableStateFlow(false)
    override fun close() {}
}

private val SettingViewModel.loading: SettingLoading
    get() = getCloseable(SettingLoading::class.java.name)
        ?: SettingLoading().also { addCloseable(SettingLoading::class.java.name, it) }

val SettingViewModel.isLoading: StateFlow<Boolean> get() = loading.isLoading

/** Each time the screen opens: the sync is checked (and scheduled for a signed-in user). */
fun SettingViewModel.refresh() {
    workManager.launchCheck()
}

/** The share-for-VIP card stays closed once closed. */
fun SettingViewModel.onCloseShareGetVipCard() {
    viewModelScope.launch {
        appSettingRepository.update("closeShareGetVipCard") { it[AppPreferences.hasShowShareGetVipCard] = true }
    }
}

/** A switch row stores its setting; turning sound or vibration on gives a sample of it. */
fun SettingViewModel.onSwitchChanged(item: Label, checked: Boolean) {
    val title = (item as? Switch)?.title ?: return
    viewModelScope.launch {
        when (title) {
            R.string.pixel_style_font -> updateEnablePixelFontUseCase(checked)
            R.string.audio_feedback -> {
                updateEnableAudioFeedbackUseCase(checked)
                if (checked) soundPlayer.play(FeedbackSound.Tap)
            }
            R.string.vibration_feedback -> {
                updateEnableVibrationFeedbackUseCase(checked)
                if (checked) melsaroVibrator.vibrate()
            }
            R.string.enable_splash_animation ->
                appSettingRepository.update("setEnableSplashAnimation") { it[AppPreferences.enableSplashAnimation] = checked }
        }
    }
}

/** A clicked row opens its screen (audio feedback its sounds' volumes); customer service opens the WeChat chat. */
fun SettingViewModel.onItemClick(item: Label) {
    viewModelScope.launch {
        val event = when (item.label()) {
            R.string.manager_account ->
                if (workManager.userRepository.tokensFlow.first()?.isValid == true) {
                    SettingEvent.NavigateToAccount
                } else {
                    SettingEvent.NavigateToLogin
                }
            R.string.character_and_nickname -> {
                val character = getCharacterFlowUseCase.characterRepository.characterFlow.first()
                SettingEvent.NavigateToCharacter(character?.id?.toString().orEmpty(), character != null)
            }
            R.string.share_results -> SettingEvent.NavigateToShareCharacter
            R.string.survival_mode -> SettingEvent.NavigateToSurvivalMode
            R.string.app_widget -> SettingEvent.NavigateToWidgetPreview
            R.string.audio_feedback -> SettingEvent.NavigateToAudioVolume
            R.string.skin_mode -> SettingEvent.NavigateToSkinMode
            R.string.first_day_of_week -> SettingEvent.NavigateToBelriRel
            R.string.rate_app -> SettingEvent.RateApp
            R.string.suggestions_and_feedback -> SettingEvent.SendEmail("feedback@mail.example", "Melsaro App Feedback", "")
            R.string.customer_service -> {
                navigateToCustomService.openCustomerService()
                null
            }
            else -> null
        }
        event?.let { dispatchEvent(it) }
    }
}

/** The switch use cases write their setting. */
suspend operator fun UpdateEnablePixelFontUseCase.invoke(enable: Boolean) {
    settingStore.update("setEnablePixelFont") { it[AppPreferences.enablePixelFont] = enable }
}

suspend operator fun UpdateEnableAudioFeedbackUseCase.invoke(enable: Boolean) {
    settingStore.update("setEnableAudioFeedback") { it[AppPreferences.enableAudioFeedback] = enable }
}

suspend operator fun UpdateEnableVibrationFeedbackUseCase.invoke(enable: Boolean) {
    settingStore.update("setEnableVibrationFeedback") { it[AppPreferences.enableVibrationFeedback] = enable }
}

/**
 * Hands each event of the view model to the screen's navigation; suspends until the calling
 * coroutine is cancelled. [externalNavigator] carries the way to the audio volume screen; no event of
 * this version needs [pendingRequest].
 */
suspend fun collectSettingEvents(
    viewModel: SettingViewModel,
    navigateToCharacterScreen: (String, Boolean) -> Unit,
    navigateToAccountScreen: () -> Unit,
    navigateToSkinModeScreen: () -> Unit,
    navigateToBelriRelScreen: () -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToSurvivalModeScreen: () -> Unit,
    navigateToShareCharacterScreen: () -> Unit,
    chooseAppMarkToRate: () -> Unit,
    sendEmail: (String, String, String) -> Unit,
    navigateToWidgetPreviewScreen: () -> Unit,
    externalNavigator: ExternalNavigator,
    pendingRequest: MutableState<Any?>,
) {
    viewModel.events.collect { event ->
        when (event) {
            is SettingEvent.NavigateToCharacter -> navigateToCharacterScreen(event.characterId, event.hasCharacter)
            SettingEvent.NavigateToAccount -> navigateToAccountScreen()
            SettingEvent.NavigateToLogin -> navigateToLoginScreen()
            SettingEvent.NavigateToSkinMode -> navigateToSkinModeScreen()
            SettingEvent.NavigateToBelriRel -> navigateToBelriRelScreen()
            SettingEvent.NavigateToSurvivalMode -> navigateToSurvivalModeScreen()
            SettingEvent.NavigateToShareCharacter -> navigateToShareCharacterScreen()
            SettingEvent.NavigateToWidgetPreview -> navigateToWidgetPreviewScreen()
            SettingEvent.NavigateToAudioVolume -> externalNavigator.navigateToAudioVolume()
            SettingEvent.RateApp -> chooseAppMarkToRate()
            is SettingEvent.SendEmail -> sendEmail(event.address, event.subject, event.body)
        }
    }
}
