package lc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

// The state machine base of a suspend function, under the name the code extends.
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }

    public c_2(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }
}
