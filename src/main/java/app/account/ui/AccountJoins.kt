package app.account.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import app.payment.WechatLoginManager
import app.prefs.LocalAuthStore
import app.setting.GetAppSettingFlowUseCase
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import studio.galvelio.melsaro.R

/** An entry of the account screen's section list. */
abstract class SectionItem

/** A row of a section: [SimpleContent] or [Action]. */
abstract class ContentItem

/** A dialog the account screen shows: [Confirm]. */
abstract class AccountDialog

/** What the user asks of the account screen: the tapped [Action] row. */
typealias AccountAction = Action

internal fun GetAppSettingFlowUseCase.execute() = invoke()

internal val LocalAuthStore.userFlow get() = tokensFlow.filterNotNull()

// The account screen's names for this version's fields.
val AccountScreenState.sections get() = data.filterIsInstance<Section>()
val Action.title get() = contentResId
val Action.buttonText get() = buttonResId
val SimpleContent.text get() = content

/** This version's rows carry no progress of their own (the flag they hold is the pro tag). */
val SimpleContent.showProgress get() = false
val Confirm.message get() = content
val Confirm.onConfirm: () -> Unit get() = { confirm() }

internal val MelsaroColors.background: Color get() = viewBackground
internal val MelsaroColors.textPrimary: Color get() = onViewBackground
internal val MelsaroColors.textSecondary: Color get() = captionGray
internal val MelsaroColors.danger: Color get() = Color.Red
internal val MelsaroColors.divider: Color get() = gray4
internal val MelsaroTypography.body: TextStyle get() = content
internal val MelsaroTypography.sectionTitle: TextStyle get() = caption1

/** The account screen's one-off events and progress, kept with the view model (closed with it). */
internal class AccountEvents : AutoCloseable {
    val confirmations = MutableSharedFlow<Confirm>()
    val isProcessing = MutableStateFlow(false)
    override fun close() {}
}

private val AccountViewModel.events: AccountEvents
    get() = getCloseable(AccountEvents::class.java.name)
        ?: AccountEvents().also { addCloseable(AccountEvents::class.java.name, it) }

val AccountViewModel.confirmations: Flow<Confirm> get() = events.confirmations
val AccountViewModel.isProcessing: Flow<Boolean> get() = events.isProcessing

/** The server confirmed the deletion (the login manager's event). */
val AccountViewModel.accountDeleted: Flow<Unit> get() = loginState.filter { it === result.AccountDeleted }.map { }

/** The screen closes on the view model's own requests and once signed out. */
val AccountViewModel.closeRequests: Flow<Unit>
    get() = merge(state, loginState.filter { it === result.LoggedOut }.map { })

fun AccountViewModel.onActionClick(action: Action) = launchAction(action)

@JvmName("showDialog")
internal suspend fun AccountViewModel.showDialog(dialog: Confirm) = events.confirmations.emit(dialog)

/** Runs [block] with the screen's progress shown. */
private fun AccountViewModel.process(block: suspend () -> Unit) {
    viewModelScope.launch {
        events.isProcessing.value = true
        try {
            block()
        } finally {
            events.isProcessing.value = false
        }
    }
}

/**
 * The body of [launchAction]: log out at once; reset the data or delete the account after the user confirms.
 * The deletion is signed with the stored access token.
 */
internal suspend fun AccountViewModel.runAction(action: AccountAction) {
    when (action.buttonResId) {
        R.string.exit -> process { LogOutSuspendLambda(0, this).execute() }
        R.string.reset -> showDialog(Confirm(R.string.reset_data, R.string.reset_data_description) {
            process { LogOutSuspendLambda(1, this).execute() }
        })
        R.string.delete_and_reset_data -> showDialog(Confirm(R.string.delete_account_confirm, R.string.delete_account_description) {
            process {
                val token = GlobalContext.get().get<LocalAuthStore>().tokensFlow.first()?.accessToken ?: ""
                (loginManager as WechatLoginManager).deleteAccount(token)
            }
        })
    }
}
