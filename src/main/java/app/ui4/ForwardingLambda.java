/*
 * Stores the arguments of one DailyCountSection call and replays them when invoked with a composer
 * and an Integer; the Integer is read but its value is unused.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda implements Function2 {

    public final int dailyCount;
    public final Function1 onCountChange;
    public final boolean enabled;
    public final Function1 onOptionSelected;
    public final s1.r_2 modifier;
    public final int changedFlags;
    public final int changedFlags2;

    public ForwardingLambda(int dailyCount, Function1 onCountChange, boolean enabled,
            Function1 onOptionSelected, s1.r_2 modifier, int changedFlags,
            int changedFlags2) {
        this.dailyCount = dailyCount;
        this.onCountChange = onCountChange;
        this.enabled = enabled;
        this.onOptionSelected = onOptionSelected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        e1.p_2 c = (e1.p_2) composer;
        ((Integer) changed).intValue();
        // Only the first flag word gets its lowest bit set and goes through K; changedFlags2 is
        // passed on exactly as stored.
        int cf = e1.v_2.K(changedFlags | 1);
        TaskComposables.DailyCountSection(dailyCount, onCountChange,
                enabled, onOptionSelected, modifier, c, cf, changedFlags2);
        return Unit.INSTANCE;
    }
}
