/*
 * Wraps a Koin lookup as a Callback, so resolution runs only when invoke is called. At that point
 * it passes the stored type, qualifier and parameters callback to a static KoinJavaComponent
 * method chosen by variant.
 */
package app.koin;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

import functions.Callback;

public final class KoinResolver implements Callback {
    // Selects which KoinJavaComponent lookup is used on invoke.
    public final int variant;
    public final Qualifier qualifier;
    public final Callback parametersFactory;
    public final Class type;

    public KoinResolver(Class type, Qualifier qualifier, Callback parametersFactory, int variant) {
        this.variant = variant;
        this.type = type;
        this.qualifier = qualifier;
        this.parametersFactory = parametersFactory;
    }

    @Override
    public final Object invoke() {
        // Variant 0 calls b, and any other value, negative ones included, falls through to a.
        switch (this.variant) {
            case 0:
                Callback parameters = this.parametersFactory;
                return KoinJavaComponent.b(this.type, this.qualifier, parameters);
            default:
                Callback parameters2 = this.parametersFactory;
                return KoinJavaComponent.a(this.type, this.qualifier, parameters2);
        }
    }
}
