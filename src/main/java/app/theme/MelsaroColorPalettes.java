/*
 * Builds the app's light and dark color sets once, when the class is first loaded. Each raw
 * literal becomes a packed color through ClipModifiers.color, one MelsaroCommonColors is built
 * from the shared colors, and each theme gets its own vertical gradient brush for dialog
 * backgrounds. ThemeAccess.melsaroColors then assembles each set from its gradient, the common
 * colors and a long positional list of role colors, and the results go into the two static final
 * fields.
 */
package app.theme;

import androidx.compose.ui.graphics.Brush;

import z1.ClipModifiers;
import z1.ColorValues;

/**
 * Static holder only; both fields are assigned exactly once, in the static block below.
 */
public abstract class MelsaroColorPalettes {
    public static final MelsaroColors lightColors;
    public static final MelsaroColors darkColors;

    static {
        // Every literal goes through this same conversion, so a new color should be wrapped the
        // same way rather than used as a raw number.
        long app1 = ClipModifiers.color(4285553402L);
        long app2 = ClipModifiers.color(4293962530L);
        long quality1 = ClipModifiers.color(4292729576L);
        long quality2 = ClipModifiers.color(4287945703L);
        long quality3 = ClipModifiers.color(4286162408L);
        long quality4 = ClipModifiers.color(4286077678L);
        long quality5 = ClipModifiers.color(4294233422L);
        long chart1 = ClipModifiers.color(4293630907L);
        long chart2 = ClipModifiers.color(4294615692L);
        long chart3 = ClipModifiers.color(4294100316L);
        long chart4 = ClipModifiers.color(4285190291L);
        long chart5 = ClipModifiers.color(4287608044L);
        long chart6 = ClipModifiers.color(4285255126L);
        long cover1 = ClipModifiers.color(4285287117L);
        long cover2 = ClipModifiers.color(4285089485L);
        long cover3 = ClipModifiers.color(4284498109L);
        long exp = ClipModifiers.color(4294233422L);
        long splashBg = ClipModifiers.color(4286146733L);
        long accent = ClipModifiers.color(4285548282L);
        long white = ColorValues.white;
        long divider = ClipModifiers.color(4293386746L);
        long normalButtonShadow = ClipModifiers.color(4284827847L);
        long strokeButtonShadow = ClipModifiers.color(4282132864L);
        long backgroundItem = ClipModifiers.color(4294440444L);
        long backgroundScreen = ClipModifiers.color(4293979639L);
        long backgroundTextScreen = ClipModifiers.color(4279769115L);
        long text1 = ClipModifiers.color(4294967295L);
        long text2 = ClipModifiers.color(4286873994L);
        long textCaption = ClipModifiers.color(4289111468L);
        long text3 = ClipModifiers.color(4292664545L);
        long text4 = ClipModifiers.color(4293322475L);
        long text5 = ClipModifiers.color(4294045180L);
        long text6 = ClipModifiers.color(4281216056L);
        long accentDark = ClipModifiers.color(4287652351L);
        long normalButtonShadowDark = ClipModifiers.color(4284173485L);
        long dividerDark = ClipModifiers.color(4281543757L);
        long strokeButtonShadowDark = ClipModifiers.color(4281542261L);
        long backgroundItemDark = ClipModifiers.color(4292730080L);
        long textDark = ClipModifiers.color(4289176754L);
        long textCaptionDark = ClipModifiers.color(4286940047L);
        long text3Dark = ClipModifiers.color(4282597959L);
        long text4Dark = ClipModifiers.color(4280690220L);
        long backgroundScreenDark = ClipModifiers.color(4281084216L);
        long backgroundTextScreenDark = ClipModifiers.color(4280228910L);
        // Both palettes receive this same instance, so only the colors passed after it differ
        // between light and dark.
        MelsaroCommonColors commonColors = new MelsaroCommonColors(app1, app2, quality1, quality2, quality3, quality4, quality5, chart1, chart2, chart3, chart4, chart5, chart6, cover1, cover2, cover3, exp, splashBg);
        long black = ColorValues.black;
        long sharedBackgroundVariantColor = ClipModifiers.color(4281675596L);
        long gradientStart = ClipModifiers.color(4294177020L);
        ColorValues gradientStartColor = new ColorValues(gradientStart);
        long gradientEnd = ClipModifiers.color(4293058032L);
        // A vertical brush from the start color to the end color; the dark set builds its own pair
        // below.
        Brush dialogGradientBackground = ThemeAccess.verticalGradient(gradientStartColor, new ColorValues(gradientEnd));
        long onDialogGradientBackground = ClipModifiers.color(4280227379L);
        // Black at 70 percent alpha. Only the light set uses it, in its last slot, where the dark
        // set passes plain white.
        long shareGetVipTextColor = ColorValues.withAlpha(black, 0.7F);
        // Arguments are positional, and several values fill more than one slot, such as text1,
        // white and black, so moving one argument shifts every role after it.
        lightColors = ThemeAccess.melsaroColors(dialogGradientBackground, onDialogGradientBackground, commonColors, accent, white, backgroundScreen, backgroundTextScreen, black, backgroundItem, normalButtonShadow, strokeButtonShadow, text1, text2, textCaption, text3, text4, divider, sharedBackgroundVariantColor, text1, quality5, white, black, text5, shareGetVipTextColor);
        long darkGradientStart = ClipModifiers.color(4280689720L);
        ColorValues darkGradientStartColor = new ColorValues(darkGradientStart);
        long darkGradientEnd = ClipModifiers.color(4279768863L);
        Brush darkDialogGradientBackground = ThemeAccess.verticalGradient(darkGradientStartColor, new ColorValues(darkGradientEnd));
        // Here backgroundItemDark fills three slots and white fills four, while text1 and quality5
        // stay in the same slots as in the light set.
        darkColors = ThemeAccess.melsaroColors(darkDialogGradientBackground, white, commonColors, accentDark, backgroundItemDark, backgroundTextScreenDark, white, backgroundItemDark, backgroundScreenDark, normalButtonShadowDark, strokeButtonShadowDark, backgroundItemDark, textDark, textCaptionDark, text3Dark, text4Dark, dividerDark, text3Dark, text1, quality5, backgroundTextScreenDark, white, text6, white);
    }
}
