/*
 * Carries the state of CharacterCustomizationMapper.buildCharacterCustomization across suspension.
 * A TorriViaRankingEntity, a Gender, eight part or card values, a String and four longs are kept
 * in the L$ and J$ fields while the call waits.
 */
package app.mapper;

import app.data.entity.TorriViaRankingEntity;
import app.model.Back;
import app.model.Bottom;
import app.model.EyePart;
import app.model.Head;
import app.model.HairPart;
import app.model.LeftHand;
import app.model.RightHandCard;
import app.model.TopCard;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import studio.melsaro.data.model.Gender;

public final class ProfileSaveContinuation extends ContinuationImpl {
    public TorriViaRankingEntity L$0;
    public Gender L$1;
    public RightHandCard L$2;
    public Bottom L$3;
    public LeftHand L$4;
    public TopCard L$5;
    public Back L$6;
    public HairPart L$7;
    public String L$8;
    public Head L$9;
    public EyePart L$10;
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public Object result;
    public int label;

    public final CharacterCustomizationMapper this$0;

    public ProfileSaveContinuation(CharacterCustomizationMapper mapper, ContinuationImpl completion) {
        super(completion);
        this.this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is added without touching the low bits of label.
        // buildCharacterCustomization, re-entered with this frame, can therefore still read which
        // step it had reached and pick up its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildCharacterCustomization(null, this);
    }
}
