/*
 * Adds up to two a3.a_2 entries to the a3.c0_2 it is invoked with, each pairing one of the stored
 * strings with an action over the sheet state. Nothing is added when expanded is false. When it is
 * true, the title entry with the dismiss action is always added, and a second entry is chosen from
 * the current value held in the state's b1.r_2.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetLauncher
implements Function1 {
    public final Function0 onDismiss;
    public final wf.a0_2 onConfirm;
    public final boolean expanded;
    public final String message;
    public final f7_2 sheetState;
    public final String title;
    public final String subtitle;

    public SheetLauncher(boolean expanded, f7_2 sheetState, String title, String subtitle, String message, Function0 onDismiss, wf.a0_2 onConfirm) {
        this.expanded = expanded;
        this.sheetState = sheetState;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object object) {
        f7_2 sheetState = this.sheetState;
        b1.r_2 target = sheetState.d;
        a3.c0_2 semanticsScope = (a3.c0_2) object;
        if (this.expanded) {
            d5_2 dismissAction = new d5_2(1, this.onDismiss);
            semanticsScope.a(a3.m_2.v, new a3.a_2(this.title, dismissAction));
            g7_2 current = (g7_2) target.g.getValue();
            g7_2 partiallyExpanded = g7_2.PartiallyExpanded;
            wf.a0_2 scope = this.onConfirm;
            // If that value is PartiallyExpanded, the subtitle entry is added. Otherwise the
            // message entry is added only when target.d().a has a PartiallyExpanded key; if
            // neither holds, no second entry is added.
            if (current == partiallyExpanded) {
                a0.l_2 partialAction = new a0.l_2(sheetState, scope, sheetState, 2);
                semanticsScope.a(a3.m_2.t, new a3.a_2(this.subtitle, partialAction));
            } else if (target.d().a.containsKey(partiallyExpanded)) {
                l5_2 anchorAction = new l5_2(0, sheetState, scope);
                semanticsScope.a(a3.m_2.u, new a3.a_2(this.message, anchorAction));
            }
        }
        return Unit.INSTANCE;
    }
}
