/*
 * Stores the state of a MultiFlowCollector.emit pass over a Task: iterator, collections and
 * counters. Resuming it calls emit again with itself as the continuation.
 */
package app.flow3;

import app.model.Task;

import app.ui.MultiFlowCollector;

import java.util.Collection;
import java.util.Iterator;

public final class EmitterContinuation extends lc.c_2 {
    public Object result;
    public int label;
    public Task task;
    public int count;
    public Collection collection;
    public zf.j_2 collector;
    public Iterator iterator;
    public int step;
    public int index;
    public int total;
    public Collection items;
    public final MultiFlowCollector owner;

    public EmitterContinuation(MultiFlowCollector owner, jc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs Integer.MIN_VALUE into label, leaving the low bits intact, before handing control
        // back to the owner's emit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
