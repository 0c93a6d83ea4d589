/*
 * Keeps completeTask's id, date, name and difficulty across suspension on a TaskCompleter, with
 * the resumed value and step label.
 */
package app.session;

import app.model.TaskDifficulty;
import java.util.UUID;
import lc.ContinuationImpl;
import kotlinx.datetime.LocalDate;

public final class NamedItemContinuation extends ContinuationImpl {
    public UUID id;
    public LocalDate date;
    public String name;
    public TaskDifficulty difficulty;
    public Object result;
    public int label;
    public final TaskCompleter completer;

    public NamedItemContinuation(TaskCompleter taskCompleter, ContinuationImpl continuation) {
        super(continuation);
        this.completer = taskCompleter;
    }

    @Override // lc.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Three nulls go in as the ordinary arguments; the continuation, with its saved fields and
        // flagged label, is what carries data back into completeTask.
        return this.completer.completeTask(null, null, null, this);
    }
}
