/*
 * Carries the state of a MultiFlowCollector.emit call: the last result, a label word and many
 * public slots for task info, iterators, counters and strings. On resumption it calls emit again
 * with itself in place of the value.
 */
package app.flow3;

import app.model.CompleteTaskInfo;

import app.ui.MultiFlowCollector;

import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

public final class CollectContinuation extends lc.c_2 {
    /**
     * Holds whatever the resuming caller delivered. No method here reads the remaining public
     * fields; only result and label are written.
     */
    public Object result;
    public int label;
    public CompleteTaskInfo completeTaskInfo;
    public Collection remaining;
    public UUID uuid;
    public Long timestamp;
    public int index;
    public int offset;
    public int total;
    public int count;
    public Collection collection;
    public zf.j_2 collector;
    public Iterator iterator;
    public int step;
    public int position;
    public int size;
    public int mode;
    public String title;
    public String subTitle;
    public String text;
    public final MultiFlowCollector owner;

    public CollectContinuation(MultiFlowCollector owner, jc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping the low bits, then calls emit with a null value
        // and this object as the continuation argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
