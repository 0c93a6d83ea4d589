package lc;

import kotlin.coroutines.Continuation;

// The base of a suspend lambda, under the name the code extends.
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity) {
        super(arity);
    }

    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
