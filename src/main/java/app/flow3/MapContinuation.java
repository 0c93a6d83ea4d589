/*
 * Resumption state for PreferencesFlowMapper.emit. It keeps only the result and a label word and
 * re-enters emit with itself as the continuation.
 */
package app.flow3;

public final class MapContinuation extends lc.c_2 {
    public Object result;
    public int label;
    public final PreferencesFlowMapper owner;

    public MapContinuation(PreferencesFlowMapper owner, jc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed into label, keeping its low bits, before emit runs again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
