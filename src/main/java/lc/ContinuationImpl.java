package lc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

// The state machine base of a suspend function, under the name the code extends.
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }
}
