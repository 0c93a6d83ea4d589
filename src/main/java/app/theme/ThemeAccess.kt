/*
 * Defines the composition locals for the theme's colours, typography, shapes and dark flag, and
 * the melsaroTheme composable that sets all four together. Several fields of different names point
 * to the same local object, so a value provided through one is read through all of them. The
 * getters and the top-level values below read those same locals. Typography is built once for each
 * font family by melsaroTypography.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import z1.ColorValues

/**
 * The app's theme: the composition locals screens read (under each name the code uses) and the
 * composable that provides them for a dark or light skin and the pixel-font option.
 */
object ThemeAccess {
    /**
     * Outside any melsaroTheme this local falls back to the light palette. It is a static local,
     * so providing a new value recomposes the whole subtree under the provider.
     */
    @JvmField
    val localColors: ProvidableCompositionLocal<MelsaroColors> =
        staticCompositionLocalOf { MelsaroColorPalettes.lightColors }

    /**
     * The same object as localColors, not a separate local, so a value provided through either
     * name is seen through both.
     */
    @JvmField
    val LocalColors: ProvidableCompositionLocal<MelsaroColors> = localColors

    /**
     * This is another name for localColors.
     */
    @JvmField
    val LocalMelsaroColors: ProvidableCompositionLocal<MelsaroColors> = localColors

    /**
     * This is another name for localColors.
     */
    @JvmField
    val COLORS: ProvidableCompositionLocal<MelsaroColors> = localColors

    /**
     * Falls back to the default, non-pixel typography when no provider sits above.
     */
    @JvmField
    val localTypography: ProvidableCompositionLocal<MelsaroTypography> =
        staticCompositionLocalOf { DefaultMelsaroTypography }

    /**
     * This is another name for localTypography.
     */
    @JvmField
    val LocalTypography: ProvidableCompositionLocal<MelsaroTypography> = localTypography

    /**
     * This is another name for localTypography.
     */
    @JvmField
    val TYPOGRAPHY: ProvidableCompositionLocal<MelsaroTypography> = localTypography

    /**
     * The default value is the same set of shapes that melsaroTheme provides, so shapes look the
     * same inside and outside the theme.
     */
    @JvmField
    val localShapes: ProvidableCompositionLocal<MelsaroShapes> =
        staticCompositionLocalOf { MelsaroDefaults.shapes }

    /**
     * This is another name for localShapes.
     */
    @JvmField
    val LocalShapes: ProvidableCompositionLocal<MelsaroShapes> = localShapes

    /**
     * This is another name for localShapes.
     */
    @JvmField
    val shapes: ProvidableCompositionLocal<MelsaroShapes> = localShapes

    /**
     * Defaults to false, so code outside melsaroTheme is treated as using the light theme.
     */
    @JvmField
    val LocalIsDarkTheme: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

    /**
     * Each colour getter reads the same local. ReadOnlyComposable lets the read happen without
     * starting a composition group.
     */
    val colors: MelsaroColors
        @Composable @ReadOnlyComposable get() = localColors.current

    val current: MelsaroColors
        @Composable @ReadOnlyComposable get() = localColors.current

    val color: MelsaroColors
        @Composable @ReadOnlyComposable get() = localColors.current

    val typography: MelsaroTypography
        @Composable @ReadOnlyComposable get() = localTypography.current

    val textStyle: MelsaroTypography
        @Composable @ReadOnlyComposable get() = localTypography.current

    /**
     * true gives the dark palette and false gives the light one.
     */
    @JvmStatic
    fun colorsFor(darkTheme: Boolean): MelsaroColors =
        if (darkTheme) MelsaroColorPalettes.darkColors else MelsaroColorPalettes.lightColors

    /**
     * true gives the pixel typography and false gives the default one.
     */
    @JvmStatic
    fun typographyFor(enablePixelFont: Boolean): MelsaroTypography =
        if (enablePixelFont) PixelMelsaroTypography else DefaultMelsaroTypography

    // MelsaroColors from packed color values, for Java callers (the constructor takes Color).
    @JvmStatic
    fun melsaroColors(
        dialogGradientBackground: Brush,
        onDialogGradientBackground: Long,
        commonColors: MelsaroCommonColors,
        accent: Long,
        onAccent: Long,
        viewBackground: Long,
        onViewBackground: Long,
        onFrameFore: Long,
        frameFore: Long,
        normalButtonShadow: Long,
        strokeButtonShadow: Long,
        coverText: Long,
        gray: Long,
        captionGray: Long,
        gray3: Long,
        gray4: Long,
        backgroundPurple: Long,
        switchStrokeColor: Long,
        onPixelBgColor: Long,
        secondary: Long,
        dialogBackground: Long,
        onBackgroundPurple: Long,
        appWidgetBackground: Long,
        shareGetVipTextColor: Long,
    ): MelsaroColors = MelsaroColors(
        dialogGradientBackground,
        onDialogGradientBackground.toULong().let(::Color),
        commonColors,
        accent.toULong().let(::Color),
        onAccent.toULong().let(::Color),
        viewBackground.toULong().let(::Color),
        onViewBackground.toULong().let(::Color),
        onFrameFore.toULong().let(::Color),
        frameFore.toULong().let(::Color),
        normalButtonShadow.toULong().let(::Color),
        strokeButtonShadow.toULong().let(::Color),
        coverText.toULong().let(::Color),
        gray.toULong().let(::Color),
        captionGray.toULong().let(::Color),
        gray3.toULong().let(::Color),
        gray4.toULong().let(::Color),
        backgroundPurple.toULong().let(::Color),
        switchStrokeColor.toULong().let(::Color),
        onPixelBgColor.toULong().let(::Color),
        secondary.toULong().let(::Color),
        dialogBackground.toULong().let(::Color),
        onBackgroundPurple.toULong().let(::Color),
        appWidgetBackground.toULong().let(::Color),
        shareGetVipTextColor.toULong().let(::Color),
    )

    // Top-to-bottom gradient over the given colors (start first).
    @JvmStatic
    fun verticalGradient(vararg colors: ColorValues): Brush = Brush.verticalGradient(colors.map { it.color })

    /**
     * Sets colours, typography, shapes and the dark flag in one provider, so LocalIsDarkTheme
     * always matches the palette that was chosen.
     */
    @JvmStatic
    @Composable
    fun melsaroTheme(darkTheme: Boolean, enablePixelFont: Boolean, content: @Composable () -> Unit) {
        // Provides the original locals, so every alias field and top-level value sees the new
        // values too.
        CompositionLocalProvider(
            localColors provides colorsFor(darkTheme),
            localTypography provides typographyFor(enablePixelFont),
            localShapes provides MelsaroDefaults.shapes,
            LocalIsDarkTheme provides darkTheme,
            content = content,
        )
    }
}

/**
 * A top-level reference to the same colours local. The task detail screen reads it through this
 * name.
 */
val LocalMelsaroColors: ProvidableCompositionLocal<MelsaroColors> = ThemeAccess.localColors

/**
 * A top-level reference to the same typography local.
 */
val LocalMelsaroTypography: ProvidableCompositionLocal<MelsaroTypography> = ThemeAccess.localTypography

/** The theme as Kotlin screens read it: MelsaroTheme.colors, MelsaroTheme.typography. */
object MelsaroTheme {
    /**
     * The same reads as ThemeAccess.colors, exposed under a shorter object name.
     */
    val colors: MelsaroColors
        @Composable @ReadOnlyComposable get() = ThemeAccess.localColors.current

    val typography: MelsaroTypography
        @Composable @ReadOnlyComposable get() = ThemeAccess.localTypography.current

    val shapes: MelsaroShapes
        @Composable @ReadOnlyComposable get() = ThemeAccess.localShapes.current
}

/** The pixel font file is not in the fragment; a monospaced family stands in for it. */
val PixelFontFamily: FontFamily = FontFamily.Monospace

/**
 * Fixes the size and weight of every style and takes only the font family as a parameter.
 */
private fun melsaroTypography(fontFamily: FontFamily): MelsaroTypography {
    // The weight defaults to Normal, so for example style(13) gives 13sp text in Normal weight in
    // the given family.
    fun style(size: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontFamily = fontFamily, fontSize = size.sp, fontWeight = weight)
    // title3 and button share a size and weight (16sp, Medium), so they differ in role only.
    return MelsaroTypography(
        largeTitle = style(28, FontWeight.Bold),
        title1 = style(22, FontWeight.Bold),
        title2 = style(18, FontWeight.Bold),
        title3 = style(16, FontWeight.Medium),
        content = style(15),
        content2 = style(14),
        caption1 = style(13),
        caption2 = style(12),
        caption3 = style(11),
        button = style(16, FontWeight.Medium),
        number = style(20, FontWeight.Bold),
        label = style(12, FontWeight.Medium),
    )
}

/**
 * Built once when the file's top-level values are first set up, then shared by every theme that
 * uses it.
 */
val DefaultMelsaroTypography: MelsaroTypography = melsaroTypography(FontFamily.Default)

/**
 * Differs from the default typography only in its font family, so sizes and weights match between
 * the two.
 */
val PixelMelsaroTypography: MelsaroTypography = melsaroTypography(PixelFontFamily)
