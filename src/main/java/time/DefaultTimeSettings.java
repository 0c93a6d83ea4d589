package time;

import app.koin.modules.AbstractCodec;
import app.koin.modules.CodecProvider;

/**
 * Exposes a constant default of 0, and at class load it fetches the CodecProvider value and casts
 * it to AbstractCodec.
 */
public abstract class DefaultTimeSettings{
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // The cast throws at class load if the provided value is not an AbstractCodec.
        AbstractCodec value = (AbstractCodec) CodecProvider.instance.getValue();
    }
}
