/*
 * Composable body with two renderings, chosen by kind. Kind 0 animates a rotation value that
 * targets 180 when checked and 0 otherwise. It then shows a LabeledSection whose label is a plural
 * string built from count and whose content is a RotatingArrowLambda fed that animation. Any other
 * kind draws the checked or unchecked drawable with its matching gradient, plus a count text when
 * unchecked with a positive count. In both branches, T on the composer decides whether anything is
 * emitted; otherwise W is called.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import studio.galvelio.melsaro.R;

import widget.style.FontStyles;
import widget.style.WidgetColors;

public final class RotatingIconLambda implements Function2 {
    public final int kind;
    public final boolean checked;
    public final int count;

    public RotatingIconLambda(int count, int kind, boolean checked) {
        this.kind = kind;
        this.checked = checked;
        this.count = count;
    }

    @Override
    public final Object invoke(Object c, Object v) {
        int caseKind = kind;
        Unit unit = Unit.INSTANCE;
        int count = this.count;
        boolean checked = this.checked;
        switch (caseKind) {
            case 0: {
                int bits = (Integer) v;
                // mask is true unless the two low bits of the changed value equal exactly 2, and
                // grp is the lowest bit; for example, 2 gives mask false and grp 0, while 3 gives
                // mask true and grp 1.
                boolean mask = (bits & 3) != 2;
                int grp = bits & 1;
                e1.u_2 comp = (e1.u_2) c;
                if (comp.T(grp, mask)) {
                    e1.y2_2 anim = w.e_2.b(
                            checked ? 180.0F : 0.0F,
                            null, "arrow icon rotation", comp, 3072, 22);
                    int template = R.plurals.how_many_times_format;
                    // count is passed both as the plural quantity and as the single format
                    // argument.
                    Object[] args = new Object[]{ count };
                    String label = n9.b_2.z(template, count, args, comp);
                    TaskComposables.LabeledSection(label, null,
                            m1.d_2.d(-450184121, new RotatingArrowLambda(anim, 1),
                                    comp), comp, 3072, 6);
                } else {
                    comp.W();
                }
                break;
            }
            default: {
                int bits = (Integer) v;
                boolean mask = (bits & 3) != 2;
                int grp = 1 & bits;
                e1.u_2 comp = (e1.u_2) c;
                if (comp.T(grp, mask)) {
                    int iconRes = checked ? R.drawable.widget_checked_light :
                            R.drawable.widget_unchecked_light;
                    m5.a_2 resource = new m5.a_2(iconRes);
                    String desc = checked ? "checked image" : "unchecked image";
                    m5.n_2 sized = pa.b_2.S(18);
                    t5.a_2 colorPair = checked ?
                            WidgetColors.gradientPrimary : WidgetColors.gradientSecondary;
                    m7.g0_2.a(resource, desc, sized, 0,
                            new m5.d_2(new m5.r_2(colorPair)), comp,
                            32768, 8);
                    // Example: unchecked with count 3 shows the text "3", while a checked state or
                    // a count of 0 or less shows no text. Each path calls d0 with its own distinct
                    // key, and both paths are followed by p(false).
                    if (!checked && count > 0) {
                        comp.d0(-1711333064);
                        String countStr = String.valueOf(count);
                        n9.c_2.b(countStr, null,
                                y5.h_2.a(FontStyles.regular10,
                                        WidgetColors.gradientSecondary, null, 126),
                                0, comp, 0, 10);
                    } else {
                        comp.d0(-1713052789);
                    }
                    comp.p(false);
                } else {
                    comp.W();
                }
                break;
            }
        }
        return unit;
    }
}
