/*
 * Keeps the resumed value, sets label's sign bit, and calls emit again with null and this object;
 * unlike the achievement collector variants, its owner is app.prefs.MappingCollector.
 */
package app.character;

public final class WorkerEmitContinuation extends lc.c_2 {

    public final app.prefs.MappingCollector owner;
    public Object value;
    public int label;

    public WorkerEmitContinuation(app.prefs.MappingCollector owner, jc.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
