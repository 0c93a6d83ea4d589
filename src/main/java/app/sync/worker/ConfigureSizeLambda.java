/*
 * Sizes an animation composable from the size read through composerImpl.j, in one of two ways
 * chosen by kind. Kind 0 takes the value read as width, raises it to at least 155, and uses it as
 * the modifier size for an a0.n2_2 content. Any other kind takes the shorter side and passes it,
 * together with its ratio to 155, to an a1.d_2 content. Both branches read the AnimationSlot
 * through v_2.n and pass that state down.
 */
package app.sync.worker;

import app.flow6.AnimationSlot;
import e1.d1_2;
import e1.u_2;
import e1.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigureSizeLambda implements Function2 {
    public final int kind;
    public final AnimationSlot state;

    public ConfigureSizeLambda(AnimationSlot animationSlot, int kind) {
        this.kind = kind;
        this.state = animationSlot;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        e1.p_2 composer = (e1.p_2) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0: {
                boolean notSkipped = (intValue & 3) != 2;
                int forceBit = intValue & 1;
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.T(forceBit, notSkipped)) {
                    d1_2 slotState = v_2.n(this.state, composerImpl);
                    float width = p3.h_2.a(((p3.h_2) composerImpl.j(m5.h_2.a)).a);
                    // With this floor, a width of 120 becomes 155 while a width of 200 stays 200.
                    float minWidth = 155;
                    float clampedWidth = width < minWidth ? minWidth : width;
                    m5.n_2 modifier = pa.b_2.M(new u5.u_2(z5.e_2.a), clampedWidth);
                    l7.p0_2.b(null, m1.d_2.d(793527514, new a0.n2_2(8, modifier, slotState), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean notSkipped = (intValue & 3) != 2;
                int forceBit = intValue & 1;
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.T(forceBit, notSkipped)) {
                    d1_2 slotState = v_2.n(this.state, composerImpl);
                    long size = ((p3.h_2) composerImpl.j(m5.h_2.a)).a;
                    // Takes the shorter of the two sides
                    float side;
                    if (p3.f_2.a(p3.h_2.b(size), p3.h_2.a(size)) > 0) {
                        side = p3.h_2.a(size);
                    } else {
                        side = p3.h_2.b(size);
                    }
                    // side / 155 scales against the same 155 base as the other branch: a shorter
                    // side of 310 gives 2.0, and one of 100 gives about 0.65.
                    l7.p0_2.b(null, m1.d_2.d(314264954, new a1.d_2(side, side / 155, slotState), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
