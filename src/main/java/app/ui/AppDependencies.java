/*
 * Holds three static values created once, when the class is first initialized: two function
 * wrappers around singleton function instances, and a CompositionKey built in the static block
 * from a ValueFactory.
 */
package app.ui;

import app.dispatch.ValueFactory;
import app.util3.KoinLazyFactory;
import e1.CompositionKey;
import lambdas.FunctionWrapper;
import lambdas.FunctionWrapper2;

public abstract class AppDependencies {

    public static final FunctionWrapper primary =
            new FunctionWrapper(MinIntFunction.INSTANCE);

    public static final FunctionWrapper2 secondary =
            new FunctionWrapper2(IntMinFunction.INSTANCE);

    public static final CompositionKey store;

    static {
        KoinLazyFactory.create(new ValueFactory(7));
        store = new CompositionKey(new ValueFactory(8));
    }
}
