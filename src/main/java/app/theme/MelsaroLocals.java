package app.theme;

import e1.Composer;
import e1.ComposerImpl;
import e1.CompositionKey;

import studio.galvelio.melsaro.R;

/**
 * Theme lookups; each must run inside composition with a ComposerImpl.
 */
public abstract class MelsaroLocals {
    /**
     * Image sets fixed at class load, one per theme.
     */
    public static final MelsaroImages darkImages = new MelsaroImages(R.drawable.share_get_vip_bg_dark);
    public static final MelsaroImages lightImages = new MelsaroImages(R.drawable.share_get_vip_bg_light);

    public static MelsaroColors getColors(Composer composer) {
        CompositionKey compositionKey = ThemeAccess.localColors;
        // Reads the nearest provided value. The cast fails with ClassCastException if the provider
        // holds another type.
        Object value = ((ComposerImpl) composer).consume(compositionKey);
        return (MelsaroColors) value;
    }

    public static MelsaroShapes getShapes(Composer composer) {
        CompositionKey compositionKey = ThemeAccess.localShapes;
        Object value = ((ComposerImpl) composer).consume(compositionKey);
        return (MelsaroShapes) value;
    }

    public static MelsaroTypography getTypography(Composer composer) {
        CompositionKey compositionKey = ThemeAccess.localTypography;
        Object value = ((ComposerImpl) composer).consume(compositionKey);
        return (MelsaroTypography) value;
    }
}
