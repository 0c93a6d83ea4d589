/*
 * Carries the state of ChallengeAssembler.buildChallengeEntity across suspension: a
 * TorriViaEntity, two p_2 values, four Strings, three PresetTask values, two longs and four ints.
 * invokeSuspend records the resume value, flags label and re-enters buildChallengeEntity with this
 * same frame.
 */
package app.mapper;

import app.data.entity.TorriViaEntity;
import app.model.PresetTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import vc.p_2;

public final class SyncContinuation extends ContinuationImpl {
    public TorriViaEntity L$0;
    public p_2 L$1;
    public p_2 L$2;
    public String L$3;
    public PresetTask L$4;
    public PresetTask L$5;
    public PresetTask L$6;
    public String L$7;
    public String L$8;
    public String L$9;
    public long J$0;
    public long J$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object result;
    public int label;

    public final ChallengeAssembler this$0;

    public SyncContinuation(ChallengeAssembler assembler, ContinuationImpl completion) {
        super(completion);
        this.this$0 = assembler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildChallengeEntity(null, null, null, this);
    }
}
