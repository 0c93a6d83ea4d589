/*
 * Drives the VIP purchase screen. selectVipType fills a private temp state with localized products
 * from the cached token. That state is merged with the user flow and the hide-content flow into
 * uiState. Route flags from saved state pick the feature list and whether the pay-method section
 * shows. The init block hands viewModelScope the user/language flow and a SwitchFlow over payment
 * events, each with Dispatchers.IO. checkPendingOrders looks up a stored order id and, when one
 * exists, emits a payment-result dialog through dialog.
 */
package vip

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.VipType
import app.payment.AccountStore
import app.payment.CachedTokenRepository
import app.payment.LoginContinuation
import app.payment.PayManager
import app.payment.PaymentManager
import app.prefs.AppPreferences
import app.prefs.ChainedFlow
import app.prefs.ChallengeEventBus
import app.remote.model.PayChannel
import app.ui4.ResultMapperCoroutine
import app.user.UserRepositoryHolder
import app.network.HttpClientManager
import app.helper.HideGameContentStore
import app.helper.LocaleProvider
import app.helper.UpdateUserInfoUseCase
import app.coroutine.SwitchFlow
import app.prefs.IndexedFlow
import app.flow2.MultiSiteSuspendLambda
import app.account.CombinedFlow
import app.util3.Logger2
import app.util3.LogLevel
import app.task.ActionDispatcher
import app.task.MultiTaskRunner
import immutable.list.g_2
import studio.galvelio.melsaro.R
import studio.melsaro.auth.ui.vip.VipScreenRoute
import kotlinx.coroutines.Dispatchers
import app.flow6.e1_2
import kotlinx.coroutines.flow.SharingStarted
import app.flow6.y0_2

class VipScreenViewModel(
    private val productRepository: AccountStore,
    private val getUserFlowUseCase: UserRepositoryHolder,
    private val appEventRepository: ChallengeEventBus,
    private val appSettingRepository: AppPreferences,
    private val payManager: PayManager,
    private val getLanguageTagUseCase: LocaleProvider,
    private val navigateToCustomService: LoginContinuation,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    shouldHideGameContentUseCase: HideGameContentStore,
    savedStateHandle: SavedStateHandle,
    private val httpClientManager: HttpClientManager
) : ViewModel() {
    /**
     * Its isHuaweiFlavor flag chooses vipFeatures below, and a true isGoogleFlavor hides the
     * pay-method section.
     */
    private val vipScreen: VipScreenRoute = ba.a_2.I(savedStateHandle, VipScreenRoute::class)

    /**
     * emitPendingOrder writes each QueryPayResultDialog here; outside code reads it only through
     * dialog.
     */
    private val _dialog = e1_2.b(7, null)
    val dialog = y0_2(_dialog)

    private val userFlow = getUserFlowUseCase.userRepository.userFlow
    private val userState = e1_2.n(IndexedFlow(userFlow, 1))

    private fun initialState(): TempState {
        return TempState(
            products = g_2.b,
            isLoading = true,
            isCheckingPaymentResult = false,
            selectedId = null,
            countDownTime = null,
            countDownDescription = null,
            payMethod = PayChannel.Alipay
        )
    }

    /**
     * Holds the writable product list, loading flag and selection. Only selectVipType writes it,
     * always by copying the current value.
     */
    private val __vipScreenTempState = e1_2.c(initialState())

    /**
     * Merges userState, the temp state and shouldHideFlow through ResultMapperCoroutine, and
     * uiState is built from the result.
     */
    private val _vipScreenTempState = e1_2.k(
        userState,
        __vipScreenTempState,
        shouldHideGameContentUseCase.shouldHideFlow,
        ResultMapperCoroutine(this, null, 1)
    )
    private val vipFeatures = if (vipScreen.isHuaweiFlavor) {
        VipFeatures.vipFeatures
    } else {
        VipFeatures.vipFeaturesShort
    }
    /**
     * True unless the route is the Google flavor; it feeds showPayMethodSection.
     */
    private val showPaymentChannel = !vipScreen.isGoogleFlavor

    /**
     * Unlike initialState, this starts with showQueryPaymentResult true and isLoading false.
     */
    private fun initialUiState(): VipScreenState {
        return VipScreenState(
            userVipType = null,
            features = vipFeatures,
            products = g_2.b,
            countDownTime = null,
            showQueryPaymentResult = true,
            isLoading = false,
            selectedProductId = null,
            countDownDescription = null,
            payMethod = PayChannel.Alipay,
            showPayMethodSection = showPaymentChannel
        )
    }

    /**
     * It is given SharingStarted.Eagerly, so it starts when the view model is built rather than
     * waiting for a subscriber.
     */
    val uiState = e1_2.A(
        _vipScreenTempState,
        viewModelScope,
        SharingStarted.Eagerly,
        initialUiState()
    )

    val languageTag = e1_2.c(getLanguageTagUseCase.getLanguageTag())
    /**
     * Combines userState with languageTag through MultiSiteSuspendLambda, and the init block
     * attaches it to viewModelScope.
     */
    val userLanguageFlow = CombinedFlow(userState, languageTag, MultiSiteSuspendLambda(this, null, 20))

    private val ioDispatcher = Dispatchers.IO

    /**
     * The cast requires payManager to be a PaymentManager; any other PayManager throws
     * ClassCastException while the view model is built.
     */
    private val paymentEvents = (payManager as PaymentManager).paymentEventFlow

    /**
     * This block runs after the property initializers above it because Kotlin initializes in
     * textual order. If it were moved higher, userLanguageFlow and paymentEvents would still be
     * null here.
     */
    init {
        e1_2.x(e1_2.v(userLanguageFlow, ioDispatcher), viewModelScope)
        e1_2.x(e1_2.v(SwitchFlow(19, paymentEvents, this), ioDispatcher), viewModelScope)
    }

    suspend fun selectVipType(vipType: VipType, languageTag: String) {
        // Forever only clears the loading flag and leaves the products, the selection and the
        // countdown untouched.
        if (vipType == VipType.Forever) {
            val vipScreenTempState = __vipScreenTempState.value
            __vipScreenTempState.value = vipScreenTempState.copy(isLoading = false)
            return
        }
        val vipScreenTempState = __vipScreenTempState.value
        __vipScreenTempState.value = vipScreenTempState.copy(isLoading = true)
        val cachedToken = (productRepository as CachedTokenRepository).getCachedToken()
        val products = cachedToken?.products?.map { product ->
            ProductUiItem(
                id = product.id,
                title = product.title.localize(languageTag),
                price = product.price,
                vipType = product.vipType,
                priceDescription = product.priceDescription?.let { desc ->
                    TextWithDecoration(
                        desc.localize(languageTag),
                        product.priceDescriptionDecoration
                    )
                },
                tag = product.tag?.localize(languageTag),
                buttonTitle = if (vipType == product.vipType) {
                    // The product whose vipType equals the given vipType gets the purchased label,
                    // and every other product gets the purchase label.
                    product.purchasedButtonText.localize(languageTag)
                } else {
                    product.purchaseButtonText.localize(languageTag)
                },
                enable = product.buttonEnable
            )
        }?.let { ba.a_2.F(it) } ?: g_2.b
        // With a null token, products falls back to g_2.b, selectedId and the countdown fields
        // become null, and this message is emitted.
        if (cachedToken == null) {
            appEventRepository.emitCount(R.string.cannot_get_valid_products)
        }
        val config = cachedToken?.config
        // Preselects the first product, or null when the list has no items.
        val selectedId = products.firstOrNull()?.id
        val countDownTime = cachedToken?.countDownTime
        val countDownDescription = config?.vipScreenBottomDescription
        // Copies the value read now, not the one from the start, so payMethod and
        // isCheckingPaymentResult keep whatever they hold at this point.
        __vipScreenTempState.value = __vipScreenTempState.value.copy(
            products = products,
            isLoading = false,
            selectedId = selectedId,
            countDownTime = countDownTime,
            countDownDescription = countDownDescription
        )
    }

    suspend fun checkPendingOrders() {
        // A null result from the preference data store means no pending order, so only a debug log
        // is written.
        val localOrderId = e1_2.t(ChainedFlow(appSettingRepository.dataStore.data, 7))
        if (localOrderId == null) {
            Logger2.d("VipScreenViewModel", StaticValueProvider(0), 1)
            return
        }
        Logger2.b(LogLevel.ERROR, "查询到有支付失败的订单: $localOrderId")
        emitPendingOrder(localOrderId)
    }

    suspend fun emitPendingOrder(localOrderId: String) {
        // Both handlers capture this view model, and the verify action also receives localOrderId.
        val verifyPayment = ActionDispatcher(12, this, localOrderId)
        val onDismiss = MultiTaskRunner(this, 12)
        _dialog.emit(QueryPayResultDialog(verifyPayment, onDismiss))
    }
}
