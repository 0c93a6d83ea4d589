/*
 * Drives the VIP purchase screen. The user's VIP type and a private TempState are combined into
 * one uiState. Two collectors start at construction: one reloads products whenever the VIP type
 * changes, the other maps payment events onto the state, the dialogs and the close signal. Dialogs
 * and close requests go out through channels, so each is delivered once to one collector. refresh
 * checks for an unresolved order, and onCodeClick starts code activation.
 */
package vip

import android.content.Context
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.event.PaymentEvent
import app.helper.LocaleProvider
import app.model.VipType
import app.network.HttpClientManager
import app.payment.AccountStore
import app.payment.PaymentManager
import app.prefs.AppPreferences
import app.prefs.ChallengeEventBus
import app.usecase.PreferencesKeys
import app.user.UserRepositoryHolder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import studio.galvelio.melsaro.R
import studio.melsaro.auth.ui.vip.VipScreenRoute

// The VIP screen's view model as VipScreenKt2's VipScreen calls it (uiState, closeEvents, dialogEvents, refresh,
// onCodeClick, onProductClick, onPayMethodChanged), over the TempState/VipScreenState this folder has. It does what
// the excluded VipScreenViewModel.kt (another version, on compiled-form flow helpers) does: products from the
// product store localised to the app language, the pending-order check, payment events, the code dialog.

/** A dialog the VIP screen shows, one at a time. */
sealed interface VipDialog

/** A message with OK (runs [onConfirm]) and Cancel. */
class MessageDialog(val title: String, val message: String, val onConfirm: () -> Unit) : VipDialog

/** The activation-code input; [onConfirm] gets the code. */
class CodeInputDialog(val onConfirm: (String) -> Unit) : VipDialog

class VipScreenViewModel(
    private val productRepository: AccountStore,
    private val getUserFlowUseCase: UserRepositoryHolder,
    private val appEventRepository: ChallengeEventBus,
    private val appSettingRepository: AppPreferences,
    private val payManager: PaymentManager,
    private val getLanguageTagUseCase: LocaleProvider,
    private val httpClientManager: HttpClientManager,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The route is decoded once from the saved state. Its flavor flags decide the feature list and
     * whether pay methods show.
     */
    private val vipScreen: VipScreenRoute = savedStateHandle.toRoute<VipScreenRoute>()

    /**
     * The feature list is fixed at creation: the full one for the Huawei flavor, the short one
     * otherwise.
     */
    private val vipFeatures: ImmutableList<VipFeatureItem> =
        if (vipScreen.isHuaweiFlavor) VipFeatures.vipFeatures else VipFeatures.vipFeaturesShort

    /**
     * A buffered channel lets handlers queue dialogs without waiting for the screen. receiveAsFlow
     * hands each dialog to a single collector.
     */
    private val _dialogs = Channel<VipDialog>(Channel.BUFFERED)
    val dialogEvents: Flow<VipDialog> = _dialogs.receiveAsFlow()

    /**
     * Conflated, so several close requests sent before the screen reads collapse into one.
     */
    private val _close = Channel<Unit>(Channel.CONFLATED)
    val closeEvents: Flow<Unit> = _close.receiveAsFlow()

    /**
     * The value is null when signed out. distinctUntilChanged makes other token updates skip the
     * product reload.
     */
    private val userVipType = getUserFlowUseCase.userRepository.tokensFlow.map { it?.vipType }.distinctUntilChanged()

    private val tempState = MutableStateFlow(
        TempState(persistentListOf(), true, false, null, null, null, remote.PayMethod.Alipay)
    )

    /**
     * Starts eagerly, so the state is kept up to date before the screen collects. The given
     * initial value shows until both sources have emitted.
     */
    val uiState: StateFlow<VipScreenState> = combine(userVipType, tempState) { vipType, temp ->
        VipScreenState(
            userVipType = vipType,
            features = vipFeatures,
            products = temp.products,
            selectedProductId = temp.selectedId,
            isLoading = temp.isLoading,
            showQueryPaymentResult = temp.isCheckingPaymentResult,
            countDownTime = temp.countDownTime,
            countDownDescription = temp.countDownDescription,
            payMethod = temp.payMethod,
            // The payment channel choice is hidden only for the Google flavor.
            showPayMethodSection = !vipScreen.isGoogleFlavor,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, VipScreenState(
        null, vipFeatures, persistentListOf(), null, false, true, null, null, remote.PayMethod.Alipay, !vipScreen.isGoogleFlavor,
    ))

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // A null VIP type is treated as None. The language tag is read again on each change,
            // so product texts follow the current app language.
            userVipType.collect { selectVipType(it ?: VipType.None, getLanguageTagUseCase.getLanguageTag()) }
        }
        viewModelScope.launch { payManager.paymentEvents.collect { onPaymentEvent(it) } }
    }

    /** Forever loads no products; otherwise the store's products, the first one selected. */
    suspend fun selectVipType(vipType: VipType, languageTag: String) {
        // Forever leaves the products as they were and only stops the spinner.
        if (vipType == VipType.Forever) {
            tempState.update { it.copy(isLoading = false) }
            return
        }
        tempState.update { it.copy(isLoading = true) }
        val cachedToken = productRepository.getCachedToken()
        // Each product text is localised to the tag. The button shows the purchased text when the
        // product's VIP type equals the user's, and the purchase text otherwise.
        val products = cachedToken?.products?.map { product ->
            ProductUiItem(
                id = product.id,
                title = product.title.localize(languageTag),
                price = product.price,
                vipType = product.vipType,
                priceDescription = product.priceDescription?.let { TextWithDecoration(it.localize(languageTag), product.priceDescriptionDecoration) },
                tag = product.tag?.localize(languageTag),
                buttonTitle = (if (vipType == product.vipType) product.purchasedButtonText else product.purchaseButtonText).localize(languageTag),
                enable = product.buttonEnable,
            )
        }?.toImmutableList() ?: persistentListOf()
        // No cached token gives an empty list plus a message.
        if (cachedToken == null) {
            appEventRepository.emitCount(R.string.cannot_get_valid_products)
        }
        // Every reload resets the selection to the first product. With three products that is the
        // first product's id; with none it is null.
        tempState.update {
            it.copy(
                products = products,
                isLoading = false,
                selectedId = products.firstOrNull()?.id,
                countDownTime = cachedToken?.countDownTime,
                countDownDescription = cachedToken?.config?.vipScreenBottomDescription,
            )
        }
    }

    /** A stored order id means a payment result is still unresolved, so a dialog asks to verify it. */
    suspend fun checkPendingOrders() {
        // No stored order id means nothing to check, so it returns quietly.
        val localOrderId = appSettingRepository.dataStore.data.first()[PreferencesKeys.LAST_ORDER_ID] ?: return
        emitPendingOrder(localOrderId)
    }

    /** The dialog's OK asks the server for the order again. */
    suspend fun emitPendingOrder(localOrderId: String) {
        // The OK action captures this order id, so the query is for the order the dialog names.
        _dialogs.send(
            MessageDialog(
                context.getString(R.string.query_pay_result_failed_dialog_title),
                context.getString(R.string.query_pay_result_failed_dialog_content),
            ) { payManager.launchOrderQuery(localOrderId) }
        )
    }

    private suspend fun onPaymentEvent(event: PaymentEvent) {
        // Failed clears both flags and shows the event's message if it has one. Querying swaps the
        // spinner for the result check. Finished reports success and closes the screen.
        // QueryResultFailed reopens the verify dialog for that order, so the user can retry.
        when (event) {
            PaymentEvent.Started -> tempState.update { it.copy(isLoading = true) }
            PaymentEvent.Succeeded -> tempState.update { it.copy(isLoading = false) }
            is PaymentEvent.Failed -> {
                tempState.update { it.copy(isLoading = false, isCheckingPaymentResult = false) }
                event.message?.let { appEventRepository.emitMessage(it) }
            }
            PaymentEvent.Querying -> tempState.update { it.copy(isLoading = false, isCheckingPaymentResult = true) }
            PaymentEvent.Finished -> {
                tempState.update { it.copy(isCheckingPaymentResult = false) }
                appEventRepository.emitCount(R.string.pay_success)
                _close.send(Unit)
            }
            is PaymentEvent.QueryResultFailed -> {
                tempState.update { it.copy(isCheckingPaymentResult = false) }
                emitPendingOrder(event.orderId)
            }
        }
    }

    fun refresh() {
        // The launch is tied to viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { checkPendingOrders() }
    }

    fun onProductClick(index: Int) {
        // An index out of range keeps the old selection. With 2 products, index 5 finds nothing
        // and selectedId stays unchanged.
        tempState.update { it.copy(selectedId = it.products.getOrNull(index)?.id ?: it.selectedId) }
    }

    fun onPayMethodChanged(payMethod: remote.PayMethod) {
        tempState.update { it.copy(payMethod = payMethod) }
    }

    /** The code dialog; the server's yes reloads the user (and so the VIP state), a no only says so. */
    fun onCodeClick() {
        // The send runs in a coroutine because a channel send can suspend. The confirm launches
        // activation in viewModelScope, so it outlives the dialog.
        viewModelScope.launch { _dialogs.send(CodeInputDialog { code -> viewModelScope.launch { activate(code) } }) }
    }

    suspend fun activate(code: String) {
        // On a refusal the user is not reloaded.
        if (!httpClientManager.activateCode(code)) {
            appEventRepository.emitCount(R.string.active_failed)
            return
        }
        // A null from getUserInfo skips the save, and success is still reported.
        httpClientManager.getUserInfo()?.let { getUserFlowUseCase.userRepository.saveUserSettings(it) }
        appEventRepository.emitCount(R.string.active_success)
    }
}

// The names the screen reads for the state's and the product's fields.
val VipScreenState.vipType: VipType? get() = userVipType
/**
 * These getters store nothing. Each one forwards to the state or product field it renames, and
 * selectedProduct delegates to findSelectedProduct.
 */
val VipScreenState.showPayMethods: Boolean get() = showPayMethodSection
val VipScreenState.isQueryingPayResult: Boolean get() = showQueryPaymentResult
val VipScreenState.expireTime: Long? get() = countDownTime
val VipScreenState.expireTimeFormat: String? get() = countDownDescription
fun VipScreenState.selectedProduct(): ProductUiItem? = findSelectedProduct()

val ProductUiItem.name: String get() = title
val ProductUiItem.originalPrice: TextWithDecoration? get() = priceDescription
val ProductUiItem.badge: String? get() = tag
val ProductUiItem.isPurchasable: Boolean get() = enable
val TextWithDecoration.decoration: TextDecoration? get() = textDecoration
