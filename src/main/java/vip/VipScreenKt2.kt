/*
 * Builds the membership purchase screen in Compose and the small display pieces it is assembled
 * from. VipScreen gathers state and events from a VipScreenViewModel, shows any message or
 * code-entry dialog that the view model emits, and triggers one refresh when it enters
 * composition. It then passes plain callbacks and the VipScreenState snapshot to VipScreenContent.
 * That function stacks its layers in one Box: scrolling content, a gradient strip, a bottom
 * purchase bar whose measured height pads the scroll content, a loading overlay and a close
 * button. Product selection and payment channel changes go back to the view model, while the
 * purchase itself is handed to the caller.
 */
package vip

import activation.ActivationCodeDialog
import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import button.PixelButton
import button.PixelButtonDefaults
import common.CloseButton
import common.LoadingIndicator
import common.gradientBackground
import common.noRippleClickable
import common.singleClickable
import graphics.pixelInsetShape
import kotlinx.coroutines.launch
import app.model.VipType
import navigation.LinkClickHandler
import org.koin.compose.viewmodel.koinViewModel
import shape.PixelShape
import studio.galvelio.melsaro.R
import studio.melsaro.data.repository.remote.model.PaymentChannel
import theme.HabicatTheme

/**
 * The colors below are shared by VipCardBackground, which chooses between them based on selection.
 */
val CornerRadius = 141.dp

val GoldColor = Color(0xFF271E4C)

val AccentColor = Color(0xFFA48AFF)

val BorderColor = Color.White

val PayMethodItem = Color(0xFF6C4ACD)

val SubscriptionList = Color(0xFF805CE5)

val DividerColor = Color(0xFF51389A)

/**
 * Shows an expiry date centred on its line, formatted with the device's locale conventions through
 * DateUtils with date and year flags.
 */
@Composable
fun VipExpireTimeText(expireTime: Long, format: String, modifier: Modifier = Modifier) {
    // Starts empty and is only filled by the effect below, so the first frame renders the format
    // string with an empty date.
    var formattedTime by remember { mutableStateOf("") }
    val context = LocalContext.current
    // Keyed on expireTime, so a new timestamp re-runs the formatting, while recompositions with
    // the same value reuse the stored text.
    LaunchedEffect(expireTime) {
        formattedTime = DateUtils.formatDateTime(
            context,
            expireTime,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR,
        )
    }
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The format string receives the formatted date as its only argument, so a format such as
        // "Expires %s" becomes "Expires" followed by the localized date.
        Text(
            String.format(format, formattedTime),
            color = HabicatTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = HabicatTheme.typography.headline,
        )
    }
}

/**
 * One feature line: a check image, then the text. The text takes the remaining width and is cut to
 * a single ellipsized line.
 */
@Composable
fun VipFeatureRow(text: String, modifier: Modifier) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(R.drawable.vip_feature_checked), "vip feature checked")
        Text(
            text,
            Modifier.weight(1f),
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HabicatTheme.typography.body,
        )
    }
}

/**
 * Feature panel with an image laid over its top edge, a title and subtitle, then one row per
 * feature in list order.
 */
@Composable
fun VipFeatureCard(features: List<VipFeatureItem>, modifier: Modifier) {
    Box(modifier) {
        // zIndex 2 draws the image above the panel Box that follows, which starts 94dp lower, so
        // the image overlaps the panel's top.
        Image(
            painterResource(R.drawable.subscription_backdrop_cat),
            "subscription cat",
            Modifier.align(Alignment.TopCenter).zIndex(2f),
        )
        // IntrinsicSize.Min makes this Box as tall as the Column's content, which lets the
        // fillMaxSize Spacers match the text height rather than expanding.
        Box(
            Modifier
                .padding(top = 94.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // This Spacer is inset 4dp top and bottom and the next one 4dp left and right.
            // Together they cover the rectangle except its four corner squares, which gives the
            // stepped corners.
            Spacer(
                Modifier
                    .fillMaxSize()
                    .padding(vertical = 4.dp)
                    .border(2.dp, Color(0xFF271E4C), RectangleShape)
                    .background(Color(0xFF523C8C), RectangleShape)
            )
            Spacer(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp)
                    .border(2.dp, Color(0xFF271E4C), RectangleShape)
                    .background(Color(0xFF6040BD), RectangleShape)
            )
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    stringResource(R.string.upgrade_to_premium_membership),
                    Modifier.padding(top = 12.dp),
                    color = Color.White,
                    style = HabicatTheme.typography.title,
                )
                Text(
                    stringResource(R.string.unlock_more_interesting_features),
                    Modifier.padding(top = 4.dp),
                    color = Color.White,
                    style = HabicatTheme.typography.caption,
                )
                // Padding is applied after background and border, so the features sit 25dp by 15dp
                // inside the bordered box while the box is only 8dp from the panel edges.
                Column(
                    Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .fillMaxWidth()
                        .background(Color(0xFF6C4ACD), RectangleShape)
                        .border(2.dp, Color(0xFFA48AFF), RectangleShape)
                        .padding(horizontal = 25.dp, vertical = 15.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Titles are string resources resolved here, so an empty list leaves only the
                    // bordered box with its padding.
                    for (feature in features) {
                        VipFeatureRow(stringResource(feature.titleRes), Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}

/**
 * Check or empty icon plus channel name. The caller decides selected by comparing against the
 * current channel.
 */
@Composable
fun PayMethodOption(selected: Boolean, payMethod: PaymentChannel, modifier: Modifier) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val icon = painterResource(if (selected) R.drawable.icon_checked else R.drawable.icon_unchecked)
        // This when has no else branch, so any new PaymentChannel case needs its own string
        // resource here before it compiles.
        val nameRes = when (payMethod) {
            PaymentChannel.Wechat -> R.string.pay_method_wechat
            PaymentChannel.Alipay -> R.string.pay_method_alipay
        }
        Icon(
            icon,
            stringResource(nameRes),
            Modifier.size(14.dp),
            tint = HabicatTheme.colors.textSecondary,
        )
        Text(
            stringResource(nameRes),
            color = HabicatTheme.colors.textSecondary,
            style = HabicatTheme.typography.body,
        )
    }
}

/**
 * Two stacked layers drawn in full size. The outer one uses the fixed DividerColor and GoldColor
 * pair. The inner one is shrunk 2dp at top and bottom, then 2dp more on every side, and its two
 * fills swap between SubscriptionList/BorderColor and PayMethodItem/AccentColor depending on
 * selected.
 */
@Composable
fun VipCardBackground(selected: Boolean, modifier: Modifier) {
    Box(modifier) {
        Spacer(
            Modifier
                .fillMaxSize()
                .background(DividerColor, PixelShape(2.dp, 2))
                .background(GoldColor, pixelInsetShape(true, 2.dp))
        )
        Spacer(
            Modifier
                .fillMaxSize()
                .padding(top = 2.dp, bottom = 2.dp)
                .background(if (selected) SubscriptionList else PayMethodItem, PixelShape(2.dp, 1))
                .padding(2.dp)
                .background(if (selected) BorderColor else AccentColor, pixelInsetShape(false, 2.dp))
        )
    }
}

/**
 * Product card. It is selected when its id equals selectedProductId, which makes the text white;
 * otherwise the text uses the lighter accent color.
 */
@Composable
fun VipProductItem(product: ProductUiItem, modifier: Modifier, selectedProductId: String?) {
    val selected = selectedProductId == product.id
    val contentColor = if (selected) Color.White else Color(0xFFA48AFF)
    Box(
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        // Drawn first so the price row paints on top. The parent's IntrinsicSize.Min height lets
        // the background match the text height.
        VipCardBackground(selected, Modifier)
        Row(Modifier.padding(horizontal = 18.dp, vertical = 13.dp)) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(product.name, color = contentColor, style = HabicatTheme.typography.body)
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // alignByBaseline lines up the large price and the smaller original price on
                    // one text baseline despite their different styles.
                    Text(
                        product.price,
                        Modifier.alignByBaseline(),
                        color = contentColor,
                        style = HabicatTheme.typography.title,
                    )
                    Text(
                        product.originalPrice?.text ?: " ",
                        Modifier.alignByBaseline(),
                        color = contentColor.copy(alpha = 0.5f),
                        textDecoration = product.originalPrice?.decoration,
                        style = HabicatTheme.typography.caption,
                    )
                }
            }
            // The badge is added only when the product has one. The weighted Column above leaves
            // it whatever width it needs at the trailing edge.
            product.badge?.let {
                ProductBadge(it, Color(0xFFF0AB22), Modifier.padding(top = 2.dp))
            }
        }
    }
}

/**
 * OK runs dialog.onConfirm and then closes; Cancel only closes. Back press and outside taps are
 * turned off, so one of the two buttons must be chosen.
 */
@Composable
fun VipMessageDialog(onDismiss: () -> Unit, dialog: MessageDialog) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                dialog.onConfirm()
                onDismiss()
            }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text(dialog.title) },
        text = { Text(dialog.message) },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}

@Composable
fun ProductBadge(text: String, color: Color, modifier: Modifier) {
    // Shadow takes its blur radius in pixels, so 1dp is converted with the current density, for
    // example 3px at density 3.
    val blurRadius = with(LocalDensity.current) { 1.dp.toPx() }
    Text(
        text,
        modifier
            .background(color, PixelShape(2.dp, 1))
            .padding(horizontal = 10.dp, vertical = 2.dp),
        color = Color.White,
        style = HabicatTheme.typography.caption.copy(
            shadow = Shadow(color = Color.White, blurRadius = blurRadius)
        ),
    )
}

/**
 * Wires the view model to the stateless content. dismiss is called both for the close button and
 * for every item on viewModel.closeEvents.
 */
@Composable
fun VipScreen(
    dismiss: () -> Unit,
    onPurchaseClick: (ProductUiItem, PaymentChannel) -> Unit,
    onTermsOfServiceClick: LinkClickHandler?,
    onPrivacyClick: LinkClickHandler?,
    navigateToSubscriptionScreen: () -> Unit,
    viewModel: VipScreenViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // Local dialog slot. A non-null value is shown until its own dismiss or confirm handler sets
    // it back to null, and it is replaced when the view model emits another one.
    var dialog by remember { mutableStateOf<VipDialog?>(null) }
    // The delegated var is read once into current so each branch gets a smart-cast value and keeps
    // that same dialog in its callbacks.
    when (val current = dialog) {
        null -> {}
        is MessageDialog -> VipMessageDialog(onDismiss = { dialog = null }, dialog = current)
        is CodeInputDialog -> ActivationCodeDialog(
            onDismiss = { dialog = null },
            onConfirm = { code ->
                current.onConfirm(code)
                dialog = null
            },
        )
    }
    // collect suspends for as long as the flow runs, so closeEvents is collected in a child
    // launch; otherwise dialogEvents would never be reached. Both stop when viewModel changes or
    // the screen leaves composition.
    LaunchedEffect(viewModel) {
        launch { viewModel.closeEvents.collect { dismiss() } }
        viewModel.dialogEvents.collect { dialog = it }
    }
    // Keyed on Unit, so refresh runs once each time VipScreen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    VipScreenContent(
        dismiss = dismiss,
        onPurchaseClick = onPurchaseClick,
        onCodeClick = viewModel::onCodeClick,
        onPrivacyClick = onPrivacyClick,
        navigateToSubscriptionScreen = navigateToSubscriptionScreen,
        onTermsOfServiceClick = onTermsOfServiceClick,
        onProductClick = viewModel::onProductClick,
        state = state,
        onPayMethodChanged = viewModel::onPayMethodChanged,
        modifier = Modifier,
    )
}

/**
 * Stateless layout driven entirely by state. Box children are drawn in source order, so later
 * layers sit above and receive touches before earlier ones.
 */
@Composable
fun VipScreenContent(
    dismiss: () -> Unit,
    onPurchaseClick: (ProductUiItem, PaymentChannel) -> Unit,
    onCodeClick: () -> Unit,
    onPrivacyClick: LinkClickHandler?,
    navigateToSubscriptionScreen: () -> Unit,
    onTermsOfServiceClick: LinkClickHandler?,
    onProductClick: (Int) -> Unit,
    state: VipScreenState,
    onPayMethodChanged: (PaymentChannel) -> Unit,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    // Height of the bottom purchase bar, used to keep the scrolling content above it
    var bottomBarHeight by remember { mutableStateOf(0.dp) }
    Box(
        modifier
            .fillMaxSize()
            .gradientBackground()
    ) {
        val payMethod = state.payMethod
        val showPayMethods = state.showPayMethods
        val vipType = state.vipType
        // The bottom padding is applied after verticalScroll, so it becomes scrollable empty space
        // at the end. With a 120dp bar the last item can scroll to 140dp above the bottom.
        Column(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = bottomBarHeight + 20.dp)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val expireTime = state.expireTime
            val isQueryingPayResult = state.isQueryingPayResult
            VipFeatureCard(state.features, Modifier.padding(horizontal = 40.dp))
            // While a payment result is being queried, a waiting message replaces the membership
            // status or product list, and the expiry line further down is hidden too.
            if (!isQueryingPayResult) {
                // vipType is nullable, and null is handled like None so products show before the
                // status is known. The else branch leaves the area empty for any other VipType.
                when (vipType) {
                    VipType.Forever -> {
                        Box(
                            Modifier
                                .padding(horizontal = 28.dp)
                                .fillMaxWidth()
                                .height(IntrinsicSize.Min),
                            contentAlignment = Alignment.Center,
                        ) {
                            VipCardBackground(false, Modifier.fillMaxSize())
                            Text(
                                stringResource(R.string.already_purchase_forever_vip),
                                Modifier.padding(horizontal = 64.dp, vertical = 23.dp),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = HabicatTheme.typography.body,
                            )
                        }
                    }

                    // Both subscription types share one card and differ only in the status string.
                    // The underlined text opens subscription management without a ripple.
                    VipType.SubscriptionByMonth, VipType.SubscriptionByYear -> {
                        val subscriptionText = stringResource(
                            if (vipType == VipType.SubscriptionByMonth) R.string.monthly_subscription_in_progress
                            else R.string.annual_subscription_in_progress
                        )
                        Box(
                            Modifier
                                .padding(horizontal = 28.dp)
                                .fillMaxWidth()
                                .height(IntrinsicSize.Min),
                            contentAlignment = Alignment.Center,
                        ) {
                            VipCardBackground(false, Modifier.fillMaxSize())
                            Column(
                                Modifier.padding(horizontal = 64.dp, vertical = 23.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    subscriptionText,
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    style = HabicatTheme.typography.body,
                                )
                                Text(
                                    stringResource(R.string.manager_subscription),
                                    Modifier.noRippleClickable { navigateToSubscriptionScreen() },
                                    color = Color.White,
                                    textDecoration = TextDecoration.Underline,
                                    textAlign = TextAlign.Center,
                                    style = HabicatTheme.typography.body,
                                )
                            }
                        }
                    }

                    null, VipType.None -> {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The click reports the list index while selection is compared by
                            // product id, so onProductClick has to map the index to the product in
                            // this same list order.
                            state.products.forEachIndexed { index, product ->
                                VipProductItem(
                                    product,
                                    Modifier.noRippleClickable { onProductClick(index) },
                                    state.selectedProductId,
                                )
                            }
                        }
                    }

                    else -> {}
                }
            } else {
                Text(
                    stringResource(R.string.querying_pay_result),
                    color = HabicatTheme.colors.textSecondary,
                    style = HabicatTheme.typography.headline,
                )
            }
            val expireTimeFormat = state.expireTimeFormat
            // Both the timestamp and the format must be present. If either is null the line is
            // omitted instead of being shown with placeholder text.
            if (!isQueryingPayResult && expireTime != null && expireTimeFormat != null) {
                VipExpireTimeText(expireTime, expireTimeFormat, Modifier.padding(horizontal = 40.dp))
            }
            Row {
                // The link handlers are nullable; with a null handler the text still consumes the
                // tap but does nothing.
                Text(
                    stringResource(R.string.terms_of_service),
                    Modifier.singleClickable { onTermsOfServiceClick?.onClick() },
                    color = Color.White,
                    style = HabicatTheme.typography.label,
                )
                Text(
                    "|",
                    Modifier.padding(horizontal = 8.dp),
                    color = Color.White,
                    style = HabicatTheme.typography.label,
                )
                Text(
                    stringResource(R.string.privacy_agreement),
                    Modifier.singleClickable { onPrivacyClick?.onClick() },
                    color = HabicatTheme.colors.textSecondary,
                    style = HabicatTheme.typography.label,
                )
            }
            // The second stringResource fills the app name into the description's format argument.
            Text(
                stringResource(R.string.vip_screen_bottom_description, stringResource(R.string.app_name)),
                Modifier
                    .padding(horizontal = 48.dp)
                    .alpha(0.5f),
                color = HabicatTheme.colors.textSecondary,
                style = HabicatTheme.typography.caption,
            )
            // singleClickable comes before height and padding, so the whole 32dp-tall box,
            // including its horizontal padding, is the touch target.
            Box(
                Modifier
                    .singleClickable(onClick = onCodeClick)
                    .height(32.dp)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.use_code_to_active_vip),
                    Modifier.alpha(0.5f),
                    color = HabicatTheme.colors.highlight,
                    style = HabicatTheme.typography.label,
                )
            }
        }
        // Color(0x6040BD) has zero alpha, so the strip fades from transparent at the top to the
        // opaque color at the bottom. It sits behind the purchase bar at the bar's measured
        // height.
        Spacer(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(bottomBarHeight)
                .background(Brush.verticalGradient(listOf(Color(0x6040BD), Color(0xFF6040BD))))
        )
        // && binds tighter than ||, so the bar shows for any type other than the two
        // subscriptions, or whenever showPayMethods is true. A monthly subscriber with
        // showPayMethods false sees no bar.
        if (state.vipType != VipType.SubscriptionByYear && state.vipType != VipType.SubscriptionByMonth || showPayMethods) {
            Column(
                Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { bottomBarHeight = with(density) { it.height.toDp() } }
                    .padding(horizontal = 40.dp)
                    .padding(top = 30.dp, bottom = 20.dp)
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A missing selection gives null, which is not true, so the button is disabled. It
                // is also disabled for Forever members, even when the selected product is
                // purchasable.
                val enabled = vipType != VipType.Forever && state.selectedProduct()?.isPurchasable == true
                PixelButton(
                    onClick = { state.selectedProduct()?.let { onPurchaseClick(it, state.payMethod) } },
                    modifier = Modifier.height(52.dp),
                    enabled = enabled,
                    colors = PixelButtonDefaults.primary(),
                    bordered = true,
                ) {
                    Text(
                        state.selectedProduct()?.price.orEmpty(),
                        color = Color.White,
                        style = HabicatTheme.typography.title,
                    )
                }
                if (showPayMethods) {
                    Row(
                        Modifier
                            .padding(top = 14.dp)
                            .alpha(0.5f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The two options are separated by a weighted Spacer, which pushes Alipay
                        // to the start and Wechat to the end. Each one is marked selected by
                        // equality with state.payMethod.
                        PayMethodOption(
                            payMethod == PaymentChannel.Alipay,
                            PaymentChannel.Alipay,
                            Modifier.singleClickable { onPayMethodChanged(PaymentChannel.Alipay) },
                        )
                        Spacer(Modifier.weight(1f))
                        PayMethodOption(
                            payMethod == PaymentChannel.Wechat,
                            PaymentChannel.Wechat,
                            Modifier.singleClickable { onPayMethodChanged(PaymentChannel.Wechat) },
                        )
                    }
                }
            }
        }
        // Drawn after the content and the bar, so taps on them are consumed by this overlay's
        // empty click handler until loading ends.
        if (state.isLoading) {
            // Full-screen overlay that swallows clicks while loading
            Box(
                Modifier
                    .fillMaxSize()
                    .noRippleClickable { },
                contentAlignment = Alignment.Center,
            ) {
                LoadingIndicator()
            }
        }
        // Placed last, so it draws above the loading overlay and still closes the screen while
        // loading.
        CloseButton(
            modifier = Modifier
                .padding(start = 22.dp, top = 22.dp)
                .statusBarsPadding(),
            onClick = { dismiss() },
        )
    }
}
