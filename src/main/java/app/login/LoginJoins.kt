package app.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.login.ui.GameContentCollector
import app.login.ui.GameContentViewModel
import app.login.ui.LoginEvents
import app.payment.WechatLoginManager
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.R

// The theme's text styles and colours under the names the sign-in screen reads them.
internal val MelsaroTypography.title: TextStyle get() = title1
internal val MelsaroTypography.body: TextStyle get() = content
internal val MelsaroTypography.caption: TextStyle get() = caption1
internal val MelsaroColors.primary: Color get() = accent
internal val MelsaroColors.onSurface: Color get() = onViewBackground
internal val MelsaroColors.onSurfaceVariant: Color get() = captionGray

/**
 * Follows the sign-in until the screen leaves: WeChat's answers go through [GameContentCollector]
 * (a signed-in user whose character is set up closes the screen, [dismiss]; one without a
 * character goes on to set it up, [onCharacterSetup]). Collected on the main thread, where the
 * navigation runs, whichever thread the answer comes on.
 */
suspend fun GameContentViewModel.observeEvents(dismiss: () -> Unit, onCharacterSetup: () -> Unit): Unit = withContext(Dispatchers.Main.immediate) {
    launch {
        events.collect { event ->
            when (event) {
                LoginEvents.Start -> dismiss()
                LoginEvents.Check -> onCharacterSetup()
            }
        }
    }
    val hasSetupCharacter = getAppSettingFlowUseCase().first().hasSetupCharacter
    (loginManager as WechatLoginManager).eventFlow.collect(GameContentCollector(this@observeEvents, hasSetupCharacter))
}

fun GameContentViewModel.setCompactWidth(compactWidth: Boolean) {
    uiState.update { it.copy(compactWidth = compactWidth) }
}

/** The consent tick. */
fun GameContentViewModel.onPrivacyChanged() {
    uiState.update { it.copy(agreePrivacy = !it.agreePrivacy) }
}

/** Signs in with WeChat ([login]) once the user agreed; before that, reminds them of the consent line. */
fun GameContentViewModel.onLoginClick(login: () -> Unit) {
    if (!uiState.value.agreePrivacy) {
        val privacy = "\u300a" + resourceProvider.getString(R.string.privacy_agreement) + "\u300b"
        val userService = "\u300a" + resourceProvider.getString(R.string.user_service_link) + "\u300b"
        appEventRepository.emitMessage(resourceProvider.getString(R.string.has_already_read_and_agree_privacy, privacy, userService))
        return
    }
    (loginManager as WechatLoginManager).launchEvent(result.Loading)
    login()
}
