/*
 * Extension getters that map settings-screen names onto the theme values provided higher in the
 * composition, so every value follows whichever theme is active. Each getter is @Composable and
 * @ReadOnlyComposable, so it can only be read during composition.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.theme.ThemeAccess
import theme.HabicatColors
import theme.HabicatShapes
import theme.HabicatTypography

// The app theme's colours, text styles and shapes under the names the settings screen reads them.
internal val HabicatColors.background: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.viewBackground
internal val HabicatColors.content: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.onFrameFore
internal val HabicatColors.subContent: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.captionGray
/**
 * subContent and sectionTitle both read captionGray, so changing that one theme colour changes
 * both.
 */
internal val HabicatColors.sectionTitle: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.captionGray
internal val HabicatColors.outline: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.onViewBackground
internal val HabicatColors.shareCardContent: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.shareGetVipTextColor
/**
 * bannerText is always white and does not follow the theme, unlike the other colours here.
 */
internal val HabicatColors.bannerText: Color @Composable @ReadOnlyComposable get() = Color.White

internal val HabicatTypography.body: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.content
/**
 * itemTitle and title read different theme styles, title3 and title2, so they can differ in size.
 */
internal val HabicatTypography.itemTitle: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title3
internal val HabicatTypography.title: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title2

/**
 * banner reads the large shape from ThemeAccess.localShapes rather than from the colour or
 * typography locals.
 */
internal val HabicatShapes.banner: Shape @Composable @ReadOnlyComposable get() = ThemeAccess.localShapes.current.large
