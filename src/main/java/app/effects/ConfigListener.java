/*
 * One-argument callback whose branch is chosen by kind. Kind 0 runs owner.onLongClick and, when
 * hapticFeedbackEnabled is set, calls a(0) on a value looked up from the owner. Any other kind
 * runs owner.onClick, but only while owner.enabled is true. Both branches return Unit.
 */
package app.effects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigListener implements Function1 {
    public final int kind;
    public final UnitValue owner;

    public ConfigListener(UnitValue unitValue, int kind) {
        this.kind = kind;
        this.owner = unitValue;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                y1.b_2 offsetValue = (y1.b_2) obj;
                Function0 callback = owner.onLongClick;
                // onLongClick may be null, and in that case the callback is skipped while the
                // haptic check still runs.
                if (callback != null) {
                    callback.invoke();
                }
                if (owner.hapticFeedbackEnabled) {
                    ((h2.a_2) s2.l_2.h(owner, t2.l1_2.l)).a(0);
                }
                return Unit.INSTANCE;
            }
            default: {
                y1.b_2 earlyUpdate = (y1.b_2) obj;
                HomeViewModel owner = this.owner;
                if (owner.enabled) {
                    owner.onClick.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
