/*
 * Keeps the state of a suspended EventDispatcher.dispatchToNodes call: label is the resume point,
 * result is the value it resumes with, and L$0, L$1, I$0 and I$1 hold its locals across the
 * suspension.
 */
package app.layout;

public final class LayoutStepContinuation extends lc.c_2 {
    public y1.c_2 L$0;
    public Object[] L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final EventDispatcher this$0;

    public LayoutStepContinuation(EventDispatcher eventDispatcher, lc.c_2 continuation) {
        super(continuation);
        this.this$0 = eventDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        // The null argument stands aside because the resumed call restores its state from this
        // object.
        return this.this$0.dispatchToNodes(null, this);
    }
}
