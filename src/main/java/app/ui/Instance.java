/*
 * Singleton Function0 that wraps z1.v_2.b in a new z1.v_2 on each call; DefaultProvider uses it as
 * its factory.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class Instance
implements Function0 {
    public static final Instance Instance;

    static {
        Instance = new Instance();
    }

    @Override
    public final Object invoke() {
        long color = z1.v_2.b;
        return new z1.v_2(color);
    }
}
