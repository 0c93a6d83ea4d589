/*
 * A composable-style body called with a composer and an int of change flags, in three variants
 * picked by kind. Each variant derives shouldRun and slot from the low bits of the flags and
 * passes them to T. If T returns true, it makes a keyed d0 call, runs content when present, and
 * then calls p(false). Otherwise it calls W and skips content. The variants differ only in the
 * integer keys passed to d0, and the default variant also passes a different first argument to
 * content.
 */
package app.ui4;

import e0.a2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OptionalContentLambda implements Function2 {
    /**
     * 0 and 1 change only the d0 keys, and any other value also swaps the first argument given to
     * content.
     */
    public final int kind;
    public final Function3 content;

    public OptionalContentLambda(int kind, Function3 content) {
        this.kind = kind;
        this.content = content;
    }

    // Runs the optional content inside its own group, or an empty group when it is absent.
    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        e1.p_2 composer = (e1.p_2) composerParam;
        int changed = (Integer) changedParam;
        switch (kind) {
            case 0: {
                // With changed = 2 or 6, (changed & 3) is 2, so shouldRun is false; with changed =
                // 5 it is 1, so shouldRun is true and slot is 1.
                boolean shouldRun = (changed & 3) != 2;
                int slot = changed & 1;
                e1.u_2 composerImpl = (e1.u_2) composer;
                if (composerImpl.T(slot, shouldRun)) {
                    Function3 content = this.content;
                    if (content == null) {
                        // A null content still gets its own keyed d0 call, so both branches reach
                        // the single p(false) below with a matching d0.
                        composerImpl.d0(2114911282);
                    } else {
                        composerImpl.d0(-1594345041);
                        // content always receives 0 as its change flags, whatever flags this
                        // lambda was given.
                        Integer changedMask = 0;
                        content.invoke(a2_2.a, composerImpl, changedMask);
                    }
                    composerImpl.p(false);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean shouldRun = (changed & 3) != 2;
                int slot = changed & 1;
                e1.u_2 composerImpl = (e1.u_2) composer;
                if (composerImpl.T(slot, shouldRun)) {
                    Function3 content = this.content;
                    if (content == null) {
                        composerImpl.d0(-1497982519);
                    } else {
                        composerImpl.d0(782961976);
                        Integer changedMask = 0;
                        content.invoke(a2_2.a, composerImpl, changedMask);
                    }
                    composerImpl.p(false);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean shouldRun = (changed & 3) != 2;
                int slot = changed & 1;
                e1.u_2 composerImpl = (e1.u_2) composer;
                if (composerImpl.T(slot, shouldRun)) {
                    Function3 content = this.content;
                    if (content == null) {
                        composerImpl.d0(-1722384324);
                    } else {
                        composerImpl.d0(1745554533);
                        Integer changedMask = 0;
                        // Only this variant hands e0.w_2.a to content; kinds 0 and 1 pass a2_2.a.
                        content.invoke(e0.w_2.a, composerImpl, changedMask);
                    }
                    composerImpl.p(false);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
