/*
 * Zero-argument action that, when run, casts its holder to x1.o_2 and calls a on it, passing false
 * for kind 3 and true for every other kind, then returns Unit.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanSetterAction implements Function0 {
    public final int kind;
    public final x1.l_2 holder;

    public BooleanSetterAction(x1.l_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: ((x1.o_2) holder).a(true); break;
            case 1: ((x1.o_2) holder).a(true); break;
            case 2: ((x1.o_2) holder).a(true); break;
            case 3: ((x1.o_2) holder).a(false); break;
            default: ((x1.o_2) holder).a(true); break;
        }
        return Unit.INSTANCE;
    }
}
