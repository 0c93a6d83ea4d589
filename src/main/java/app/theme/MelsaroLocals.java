/*
 * Holds the dark and light image sets and reads the current theme colors, shapes and typography
 * from the composer. Each getter consumes a composition local held by ThemeAccess and casts the
 * untyped result to the expected theme type.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;

import studio.galvelio.melsaro.R;

/**
 * Theme lookups; each must run inside composition.
 */
public abstract class MelsaroLocals {
    public static final MelsaroImages darkImages = new MelsaroImages(R.drawable.share_get_vip_bg_dark);
    public static final MelsaroImages lightImages = new MelsaroImages(R.drawable.share_get_vip_bg_light);

    public static MelsaroColors getColors(Composer composer) {
        CompositionLocal compositionKey = ThemeAccess.localColors;
        // The cast fails with ClassCastException if the consumed value is of another type; a null
        // value passes through the cast unchanged.
        Object value = composer.consume(compositionKey);
        return (MelsaroColors) value;
    }

    public static MelsaroShapes getShapes(Composer composer) {
        CompositionLocal compositionKey = ThemeAccess.localShapes;
        Object value = composer.consume(compositionKey);
        return (MelsaroShapes) value;
    }

    public static MelsaroTypography getTypography(Composer composer) {
        CompositionLocal compositionKey = ThemeAccess.localTypography;
        Object value = composer.consume(compositionKey);
        return (MelsaroTypography) value;
    }
}
