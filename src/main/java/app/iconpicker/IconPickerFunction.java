/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * composer and change flags. The constructor chosen sets mode. The first stores an enabled flag,
 * an l_2 and an IconItem for IconPickerComponents.IconPreview. The second stores two strings for
 * WidgetScreensKt.labeledRow.
 */
package app.iconpicker;

import app.model.IconItem;
import app.widget3.WidgetScreensKt;
import e1.v_2;
import fc.h0_2;
import s1.r_2;
import vc.l_2;
import vc.p_2;

public final class IconPickerFunction implements p_2 {
    /**
     * Set to 0 by the constructor that takes an IconItem and to 1 by the one that takes two
     * strings; invoke sends any nonzero value to the labeledRow branch.
     */
    public final int mode;
    public final Object first,second;
    public final int flags,changed;
    public final r_2 modifier;
    public final boolean enabled;

    public IconPickerFunction(boolean enabled, l_2 first, IconItem second, r_2 modifier, int flags, int changed) {
        this.mode=0;this.enabled=enabled;this.first=first;this.second=second;this.modifier=modifier;this.flags=flags;this.changed=changed;
    }

    public IconPickerFunction(String first, String second, boolean enabled, r_2 modifier, int flags, int changed) {
        this.mode=1;this.first=first;this.second=second;this.enabled=enabled;this.modifier=modifier;this.flags=flags;this.changed=changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode=this.mode;
        e1.p_2 composer = (e1.p_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0:
                // first and second are cast back to the types the mode-0 constructor accepted. The
                // incoming change count is unboxed but not forwarded: the stored flags, with its
                // lowest bit set, goes through v_2.K, and changed is passed as stored.
                IconPickerComponents.IconPreview(this.enabled, (l_2) this.first, (IconItem) this.second, this.modifier, composer, v_2.K(this.flags | 1), this.changed);
                break;
            default:
                WidgetScreensKt.labeledRow((String) this.first, (String) this.second, this.enabled, this.modifier, composer, v_2.K(this.flags | 1), this.changed);
                break;
        }
        return h0_2.a;
    }
}
