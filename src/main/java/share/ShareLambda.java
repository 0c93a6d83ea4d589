/*
 * Adapts a two-argument call into one of two UI functions for a GameCharacter and a modifier.
 * Which constructor was called sets the case: case 0 calls StatsSection with v_2.K(49), and case 1
 * calls levelCard with v_2.K(1). Both pass the first argument as e1.p_2 and null-check the second.
 */
package share;

import app.model.GameCharacter;

import app.widget3.WidgetScreensKt;

import e1.v_2;

import fc.h0_2;

import components.ComposeHelpers;

import s1.r_2;

import vc.p_2;

public final class ShareLambda implements p_2 {
    
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ GameCharacter first;
    public final /* synthetic */ r_2 second;

    /**
     * Both constructors take the same two values and differ only in order. That order alone picks
     * the case, and n is ignored.
     */
    public /* synthetic */ ShareLambda(final GameCharacter character, final r_2 modifier2, final int n) {
        this.caseIndex = 0;
        this.first = character;
        this.second = modifier2;
    }

    public /* synthetic */ ShareLambda(final r_2 modifier2, final GameCharacter character, final int n) {
        this.caseIndex = 1;
        this.second = modifier2;
        this.first = character;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            default: {
                // Throws NullPointerException if the second argument is null.
                o2.getClass();
                WidgetScreensKt.levelCard(v_2.K(1), this.first, (e1.p_2)o, this.second);
                return h0_2.a;
            }
            case 0: {
                o2.getClass();
                ComposeHelpers.StatsSection(v_2.K(49), this.first, (e1.p_2)o, this.second);
                return h0_2.a;
            }
        }
    }
}
