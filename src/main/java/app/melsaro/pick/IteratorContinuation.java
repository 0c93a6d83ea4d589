/*
 * Holds the suspended state of VelvoVoViewModel.saveSelectedTemplates; resuming stores the result
 * and calls that method again with this object.
 */
package app.melsaro.pick;

import java.util.Iterator;

import continuation.Continuation;

public final class IteratorContinuation  extends Continuation {

    public Iterator iterator;
    public final VelvoVoViewModel owner;


    public int index;
    public int label;
    public Object result;
    public IteratorContinuation(VelvoVoViewModel owner,  Continuation completion) {
        super(completion);
        this.owner = owner;

    }

    @Override
    public Object invokeSuspend( Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001
        // and its low bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveSelectedTemplates(this);
    }
}
