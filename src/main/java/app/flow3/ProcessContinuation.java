/*
 * Holds the working state of TaskProcessor.process over a list of tasks for a date: iterators,
 * collections, a frequency option, a flag and counters. When resumed it calls process again with
 * itself as the continuation.
 */
package app.flow3;

import app.model.FrequencyTransitionOption;
import app.model.Task;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProcessContinuation extends lc.c_2 {

    public List tasks;
    public kotlinx.datetime.LocalDate date;
    public Collection collection;
    public Task task;
    public Iterator iterator;
    public Object result;
    public final TaskProcessor owner;
    public int label;
    public Collection items;
    public int total;
    public int index;
    public boolean flag;
    public FrequencyTransitionOption frequency;
    public int count;
    public int step;

    public ProcessContinuation(TaskProcessor owner, lc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every data argument is null or false here. Only the owner and this object are passed, so
        // whatever process needs when resuming has to come from this object's own fields.
        return TaskProcessor.process(this.owner, null, null, null, null, false, this);
    }
}
