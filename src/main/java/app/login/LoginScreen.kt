/*
 * Draws the sign-in screen. showLoginScreen connects GameContentViewModel to the welcome layout:
 * it starts event observation and width syncing as effects and lays a tap-blocking loading overlay
 * on top while the state is loading. showWelcomeScreen holds no state. The consent tick, the
 * agreement links, the sign-in button and the skip link only call back, and onLoginClick refuses
 * to sign in before consent. The agreement line is a single annotated string whose tagged ranges
 * route taps to the user-service or privacy callback. showAvatarLayers draws the faded
 * avatarLayers decorations around the cat, and ThemedScreen wraps content in AppTheme.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.appearance.AppTheme
import app.buttons.MelsaroButton
import app.buttons.MelsaroButtonDefaults
import app.login.ui.GameContentViewModel
import app.theme.MelsaroTheme
import app.widgets.LoadingIndicator
import app.widgets.gradientBackground
import app.widgets.interceptClicks
import app.widgets.noRippleClickable
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R

/**
 * Connects the view model to the welcome layout. observeEvents calls dismiss on LoginEvents.Start
 * and onGithubClick on LoginEvents.Check, which is the signed-in user without a character. The
 * modifier parameter goes to the welcome layout, not the outer box.
 */
@Composable
fun showLoginScreen(
    login: () -> Unit,
    dismiss: () -> Unit,
    onSkipClick: () -> Unit,
    compactWidth: Boolean,
    modifier: Modifier = Modifier,
    onGithubClick: () -> Unit,
    viewModel: GameContentViewModel = koinViewModel(),
    onShowSettingsSignIn: () -> Unit,
    onShowPrivacyPolicy: () -> Unit,
) {
    // The delegated read makes each uiState update (consent, width, loading) recompose the screen.
    val state by viewModel.uiStateFlow.collectAsState()
    // Keyed on Unit, so it starts once per entry into composition; later dismiss or onGithubClick
    // values are not picked up.
    LaunchedEffect(Unit) {
        // This runs on the main thread until its collections end or the effect is cancelled as the
        // screen leaves composition.
        viewModel.observeEvents(dismiss, onGithubClick)
    }
    // Rerun whenever the width class changes, keeping the view model's copy in step.
    LaunchedEffect(compactWidth) {
        // The layout reads the view model's compactWidth, not this parameter, so on the first
        // frame the two can differ until this effect has run.
        viewModel.setCompactWidth(compactWidth)
    }
    // The outer box always fills the screen so the loading overlay can cover all of it.
    Box(modifier = Modifier.fillMaxSize()) {
        // onLoginClick goes through the view model, which calls login only after the consent is
        // ticked and otherwise posts a reminder.
        showWelcomeScreen(
            agreePrivacy = state.agreePrivacy,
            onPrivacyChanged = viewModel::onPrivacyChanged,
            compactWidth = state.compactWidth,
            onLoginClick = { viewModel.onLoginClick(login) },
            onSkipClick = onSkipClick,
            onShowSettingsSignIn = onShowSettingsSignIn,
            onShowPrivacyPolicy = onShowPrivacyPolicy,
            modifier = modifier,
        )
        // Placed after the welcome screen so the overlay draws on top and blocks its buttons.
        if (state.isLoading) {
            // Covers the screen and swallows touches while loading
            Box(
                modifier = Modifier.fillMaxSize().interceptClicks {},
                contentAlignment = Alignment.Center,
            ) {
                LoadingIndicator()
            }
        }
    }
}

/**
 * Lays out the welcome page: decorations at the top, the title and text near the centre, and at
 * the bottom the consent row, the sign-in button and the skip link. The tick's look comes only
 * from agreePrivacy, and every tap is passed up.
 */
@Composable
fun showWelcomeScreen(
    compactWidth: Boolean,
    onLoginClick: () -> Unit,
    onSkipClick: () -> Unit,
    agreePrivacy: Boolean,
    onPrivacyChanged: () -> Unit,
    onShowSettingsSignIn: () -> Unit,
    onShowPrivacyPolicy: () -> Unit,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    // The gradient offsets below are in pixels, so dp values go through the density first; for
    // example, 360dp at density 2 is 720px.
    val screenWidth = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val screenHeight = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    val halfWidth = screenWidth / 2f
    // The gradient starts at the top centre, for example (360, 0) on a 720px-wide screen.
    val gradientStart = Offset(halfWidth, 0f)
    // The end point is 28dp right of center and 16dp below the screen, giving a slight diagonal.
    val gradientEnd = with(density) { Offset(28.dp.toPx() + halfWidth, 16.dp.toPx() + screenHeight) }
    // Backgrounds stack in modifier order: gradientBackground paints first, then the linear
    // gradient on top, so the lower layer shows slightly through the 0.95-alpha start.
    // systemBarsPadding comes after both, so the colours reach under the system bars while the
    // content is inset.
    Box(
        modifier = modifier
            .gradientBackground(Color(0xFF4D2DA8), Color(0xFF1E0171))
            .background(
                Brush.linearGradient(
                    0f to Color(0xFFA490E0).copy(alpha = 0.95f),
                    1f to Color(0xFFD7D6FC),
                    start = gradientStart,
                    end = gradientEnd,
                )
            )
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        // Drawn first, so the text and buttons declared later draw over the decorations where they
        // overlap.
        showAvatarLayers(Modifier.align(Alignment.TopCenter))

        // The 100dp top padding sits before the centring, so the column's content ends up 50dp
        // below the box's centre.
        Column(
            modifier = Modifier
                .padding(top = 100.dp)
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.welcome_title),
                color = Color(0xFF3F3367),
                style = MelsaroTheme.typography.title,
            )
            // Compact widths show the title only; otherwise the body is capped at 150dp and
            // scrolls.
            if (!compactWidth) {
                Text(
                    text = stringResource(R.string.welcome_content),
                    modifier = Modifier
                        .heightIn(max = 150.dp)
                        .verticalScroll(rememberScrollState()),
                    color = Color(0xFF3F3367),
                    textAlign = TextAlign.Start,
                    style = MelsaroTheme.typography.body,
                )
            }
        }

        // Anchored to the bottom centre, with the same 24dp side padding as the centre block.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the icon toggles consent; taps on the sentence act only inside the two link
                // ranges.
                Icon(
                    painter = painterResource(if (agreePrivacy) R.drawable.icon_checked else R.drawable.icon_unchecked),
                    contentDescription = "icon",
                    modifier = Modifier.noRippleClickable { onPrivacyChanged() },
                    tint = if (agreePrivacy) MelsaroTheme.colors.primary else MelsaroTheme.colors.onSurfaceVariant,
                )

                val context = LocalContext.current
                // Primary maps to the theme's accent, so the links share the accent colour.
                val linkStyle = MelsaroTheme.typography.caption.toSpanStyle().copy(color = MelsaroTheme.colors.primary)
                // Rebuilt only when the context or link style changes, so a theme change recolors
                // the links.
                val agreementText = remember(context, linkStyle) {
                    // The titles use the same wrapping characters as the reminder in onLoginClick,
                    // so both texts read alike.
                    val privacy = "\u300a" + context.getString(R.string.privacy_agreement) + "\u300b"
                    val userService = "\u300a" + context.getString(R.string.user_service_link) + "\u300b"
                    val text = context.getString(R.string.has_already_read_and_agree_privacy, privacy, userService)
                    // Both ranges come from the first occurrence of each bracketed title, so the
                    // format string must contain both; each range is inclusive, e.g. start 5 with
                    // length 6 gives 5..10.
                    val privacyRange = text.indexOf(privacy) until privacy.length + text.indexOf(privacy)
                    val userServiceRange = text.indexOf(userService) until userService.length + text.indexOf(userService)
                    val builder = AnnotatedString.Builder()
                    builder.append(text)
                    // last + 1 turns the inclusive range into the exclusive end the builder
                    // expects, 10 + 1 = 11 in the example above.
                    val userServiceEnd = userServiceRange.last + 1
                    builder.addStyle(linkStyle, userServiceRange.first, userServiceEnd)
                    val privacyEnd = privacyRange.last + 1
                    builder.addStyle(linkStyle, privacyRange.first, privacyEnd)
                    // Each style and its annotation share a range, so the coloured characters are
                    // exactly the tappable ones; the annotation item is the whole text, and only
                    // the tag is checked.
                    builder.addStringAnnotation("USER_SERVICE_TAG", text, userServiceRange.first, userServiceEnd)
                    builder.addStringAnnotation("PRIVACY_TAG", text, privacyRange.first, privacyEnd)
                    builder.toAnnotatedString()
                }
                // Querying annotations from the tapped offset to itself returns those covering
                // that character; a tap outside both ranges finds none and does nothing.
                ClickableText(
                    text = agreementText,
                    style = MelsaroTheme.typography.caption.copy(color = MelsaroTheme.colors.onSurface),
                    onClick = { offset ->
                        agreementText.getStringAnnotations("USER_SERVICE_TAG", offset, offset).firstOrNull()?.let {
                            onShowSettingsSignIn()
                        }
                        agreementText.getStringAnnotations("PRIVACY_TAG", offset, offset).firstOrNull()?.let {
                            onShowPrivacyPolicy()
                        }
                    },
                )
            }

            // height(IntrinsicSize.Min) followed by heightIn(min = 52.dp) sizes the button to the
            // larger of 52dp and its content, so large fonts can grow it.
            val buttonStyle = MelsaroButtonDefaults.style()
            MelsaroButton(
                onClick = { onLoginClick() },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(IntrinsicSize.Min)
                    .heightIn(min = 52.dp)
                    .fillMaxWidth(),
                style = buttonStyle,
            ) {
                Text(stringResource(R.string.action_login))
            }

            // Padding comes before noRippleClickable, so the 8dp above and below is not tappable;
            // the full-width box of at least 24dp is.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .noRippleClickable { onSkipClick() }
                    .fillMaxWidth()
                    .heightIn(min = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.skin_login),
                    color = MelsaroTheme.colors.onSurfaceVariant,
                    style = MelsaroTheme.typography.button,
                )
            }
        }
    }
}

/**
 * Passes the dark flag and content straight to AppTheme.
 */
@Composable
fun ThemedScreen(darkTheme: Boolean, content: @Composable () -> Unit) {
    AppTheme(darkTheme, content)
}

/** A faded decoration around the cat: its drawable and label, and its offset in dp from the top corner it sits in (the top end when [end] is set). */
private class AvatarLayer(val drawable: Int, val label: String, val top: Int, val start: Int = 0, val end: Int = 0)

/**
 * Offsets are in dp from the corner named in AvatarLayer; for example, headwear_10 sits 251dp down
 * and 28dp in from the end. Entries draw in list order, so later ones paint over earlier ones.
 */
private val avatarLayers = listOf(
    AvatarLayer(R.drawable.headwear_10, "headwear_10", top = 251, end = 28),
    AvatarLayer(R.drawable.leftweapon_12, "leftweapon_12", top = 147, end = 54),
    AvatarLayer(R.drawable.rightweapon_11, "rightweapon_11", top = 234, start = 27),
    AvatarLayer(R.drawable.rightweapon_12, "rightweapon_12", top = 184, start = 74),
    AvatarLayer(R.drawable.rightweapon_13, "rightweapon_13", top = 13, end = 93),
    AvatarLayer(R.drawable.backjewelry_6, "backjewelry_6", top = 2, start = 107),
    AvatarLayer(R.drawable.rightweapon_9, "rightweapon_9", top = 29, start = 12),
    AvatarLayer(R.drawable.backjewelry_12, "backjewelry_12", top = 96, start = 43),
    AvatarLayer(R.drawable.headwear_8, "headwear_8", top = 69, end = 16),
)

@Composable
fun showAvatarLayers(modifier: Modifier) {
    /**
     * The box wraps its children. The lowest decoration reaches 251 + 64 = 315dp and the cat's box
     * 110 + 240 = 350dp, so the area is 350dp tall.
     */
    Box(modifier = modifier.fillMaxWidth()) {
        // A layer goes to TopEnd only when end is above zero; with end 0 it goes to TopStart and
        // uses its start offset.
        for (layer in avatarLayers) {
            // Alpha fades the whole image, and the padding then shifts the 64dp square inside the
            // box; only the padding on the aligned side moves it. Crop fills the square and trims
            // the overflow.
            Image(
                painter = painterResource(layer.drawable),
                contentDescription = layer.label,
                modifier = Modifier.alpha(0.5f).padding(start = layer.start.dp, top = layer.top.dp, end = layer.end.dp)
                    .align(if (layer.end > 0) Alignment.TopEnd else Alignment.TopStart).size(64.dp),
                contentScale = ContentScale.Crop,
            )
        }
        // The 110dp top padding keeps the outer box tall enough for the cat to sit below the upper
        // decorations.
        Box(modifier = Modifier.padding(top = 110.dp).align(Alignment.BottomCenter)) {
            // headwear_7 sits 77dp from the start and 26dp down, 64 by 48dp, inside the cat's
            // 240dp area. Declared before the cat, it draws beneath it and never enlarges the box.
            Image(
                painter = painterResource(R.drawable.headwear_7),
                contentDescription = "headwear_7",
                modifier = Modifier.alpha(0.5f).padding(start = 77.dp, top = 26.dp).align(Alignment.TopStart)
                    .size(64.dp, 48.dp),
                contentScale = ContentScale.Crop,
            )
            // The cat is 240dp at the bottom centre of its box, and with the 110dp top padding the
            // box is 350dp tall.
            Image(
                painter = painterResource(R.drawable.login_cat),
                contentDescription = "login cat",
                modifier = Modifier.size(240.dp).align(Alignment.BottomCenter),
            )
        }
    }
}
