/*
 * Defers one of four KoinApplicationKt calls on a captured KoinApplication behind the Callback
 * interface. The index fixed at construction picks which call runs when invoke is reached.
 */
package lorbezo;

import functions.Callback;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.KoinApplication;

public final class KoinApplicationGetter implements Callback {
    public final int index;
    public final KoinApplication koinApplication;

    public KoinApplicationGetter(KoinApplication koinApplication, int i) {
        this.index = i;
        this.koinApplication = koinApplication;
    }

    @Override
    public final Object invoke() {
        // Indexes 0, 1 and 2 each pick one function; any other value, including a negative one,
        // falls through to c.
        switch (index) {
            case 0:
                return KoinApplicationKt.g(koinApplication);
            case 1:
                return KoinApplicationKt.j(koinApplication);
            case 2:
                return KoinApplicationKt.q(koinApplication);
            default:
                return KoinApplicationKt.c(koinApplication);
        }
    }
}
