/*
 * Suspension state for CharacterRepository2.getCharacterDetail: invokeSuspend records the resumed
 * value, sets label's sign bit and re-enters getCharacterDetail with 0L and itself; the two long
 * fields, presetTask and localizedText are untouched by this class.
 */
package app.prefs;

import app.data.entity.PresetTaskEntity;
import app.model.LocalizedText;
import lc.ContinuationImpl;

public final class MetricContinuation4 extends ContinuationImpl {
    public long longValue;

    public Object result;

    public int label;

    public long secondLongValue;

    public PresetTaskEntity presetTask;

    public LocalizedText localizedText;

    public final CharacterRepository2 owner;

    public MetricContinuation4(CharacterRepository2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCharacterDetail(0L, this);
    }
}
