/*
 * Resume state for ParticipantListMapper.emit; on each resumption invokeSuspend stores the result
 * and calls emit again with this object as its continuation.
 */
package app.prefs;

import java.util.Collection;
import java.util.Iterator;
import lc.ContinuationImpl;

public final class FlowEmitStateE extends ContinuationImpl {
    public int count;
    public Object result;
    public int label;
    /**
     * The collection, iterator, index, count and total fields keep the values emit works through,
     * so they survive a suspension.
     */
    public Collection collection;
    public zf.j_2 source;
    public int index;
    public int step;
    public Iterator iterator;
    public Collection items;
    public int total;
    public final ParticipantListMapper flow;
    public FlowEmitStateE(ParticipantListMapper _flow, jc.Continuation continuation) {
        super(continuation);
        flow = _flow;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }

}
