package lc;

import kotlin.coroutines.Continuation;

// The base of a suspend lambda, under the name the code extends.
public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity) {
        super(arity);
    }

    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
