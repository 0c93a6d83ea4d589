/*
 * Stores the locals of SwitchingFlowCollector.emit while it is suspended: the downstream j_2, a
 * collection with its iterator, the current TaskIdAndFrequency, four ints and one object,
 * alongside the resumed value and label. invokeSuspend records the result, flags label and
 * re-enters emit with this continuation.
 */
package app.session;

import app.flow.SwitchingFlowCollector;
import app.model.TaskIdAndFrequency;
import java.util.Collection;
import java.util.Iterator;
import jc.Continuation;
import lc.ContinuationImpl;
import app.flow6.j_2;

public final class ItemsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public j_2 downstream;
    public Collection collection;
    /**
     * Saved alongside collection so iteration can go on from its current position after a resume.
     */
    public Iterator iterator;
    public Object spilledObject;
    public TaskIdAndFrequency taskIdAndFrequency;
    public int spilledInt0;
    public int spilledInt1;
    public int spilledInt2;
    public int spilledInt3;
    public final SwitchingFlowCollector collector;

    public ItemsContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
