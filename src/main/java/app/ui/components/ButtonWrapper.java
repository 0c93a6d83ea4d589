/*
 * Stores the arguments of a DayTabRow call and replays them through invoke on whatever composer it
 * is given.
 */
package app.ui.components;

import e1.v_2;

import fc.h0_2;

import vc.p_2;
import vc.q_2;

import app.effects.y1_2;

public final class ButtonWrapper implements p_2 {
    public final int selectedIndex;
    public final int tabCount;
    public final y1_2 tabs;
    public final vc.l_2 onTabSelected;
    public final long selectedColor;
    public final long unselectedColor;
    public final float indicatorHeight;
    public final q_2 tabContent;
    public final m1.c_2 indicator;
    public final int changed;
    public final int defaultFlags;

    public ButtonWrapper(int selectedIndex, int tabCount, y1_2 tabs, vc.l_2 onTabSelected, long selectedColor, long unselectedColor, float indicatorHeight, q_2 tabContent, m1.c_2 indicator, int changed, int defaultFlags) {
        this.selectedIndex = selectedIndex;
        this.tabCount = tabCount;
        this.tabs = tabs;
        this.onTabSelected = onTabSelected;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.indicatorHeight = indicatorHeight;
        this.tabContent = tabContent;
        this.indicator = indicator;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Bit 0 is forced on, so a stored 4 becomes 5 before v_2.K. Unlike ScreenContentWrapper,
        // defaultFlags is passed through unchanged, without v_2.K.
        int changed$0 = v_2.K(this.changed | 1);
        // The arguments go out in constructor order. The two colour longs and indicatorHeight are
        // forwarded as-is, with no check between selectedIndex and tabCount.
        WidgetsKt.DayTabRow(selectedIndex, tabCount, tabs, onTabSelected, selectedColor, unselectedColor, indicatorHeight, tabContent, indicator, (e1.p_2) composer, changed$0, defaultFlags);
        return h0_2.a;
    }
}
