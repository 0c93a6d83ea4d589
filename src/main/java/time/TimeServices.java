package time;

import app.koin.modules.SerializerProvider;
import app.koin.modules.ValueSerializer;

/**
 * Resolves the SerializerProvider value once, at class load, and keeps it as a ValueSerializer in
 * a static field.
 */
public abstract class TimeServices {
    public static final ValueSerializer service$delegate = (ValueSerializer) SerializerProvider.instance.getValue();
}
