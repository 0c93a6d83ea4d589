/*
 * Value object holding the eighteen colors that the light and dark palettes share. Each field is a
 * packed color long that is compared with ColorValues.areEqual, folded into the hash in
 * declaration order and printed with ColorValues.describe instead of as a raw number. equals,
 * hashCode and toString all walk the fields in the same order as the constructor. A new field must
 * therefore be added to all four at the same position, so that equal objects stay hash-equal and
 * the string stays readable.
 */
package app.theme;

import chart.layout.HashUtil;

import z1.ColorValues;

public final class MelsaroCommonColors {
    public final long app1;
    public final long app2;
    public final long quality1;
    public final long quality2;
    public final long quality3;
    public final long quality4;
    public final long quality5;
    public final long chart1;
    public final long chart2;
    public final long chart3;
    public final long chart4;
    public final long chart5;
    public final long chart6;
    public final long cover1;
    public final long cover2;
    public final long cover3;
    public final long exp;
    public final long splashBg;

    /**
     * Every parameter is a long, so swapped arguments still compile; the palette builder passes
     * them in exactly this order.
     */
    public MelsaroCommonColors(long app1, long app2, long quality1, long quality2, long quality3, long quality4, long quality5, long chart1, long chart2, long chart3, long chart4, long chart5, long chart6, long cover1, long cover2, long cover3, long exp, long splashBg) {
        this.app1 = app1;
        this.app2 = app2;
        this.quality1 = quality1;
        this.quality2 = quality2;
        this.quality3 = quality3;
        this.quality4 = quality4;
        this.quality5 = quality5;
        this.chart1 = chart1;
        this.chart2 = chart2;
        this.chart3 = chart3;
        this.chart4 = chart4;
        this.chart5 = chart5;
        this.chart6 = chart6;
        this.cover1 = cover1;
        this.cover2 = cover2;
        this.cover3 = cover3;
        this.exp = exp;
        this.splashBg = splashBg;
    }

    /**
     * Returns true for the same instance and false for anything that is not a MelsaroCommonColors,
     * null included; otherwise it stops at the first field whose colors differ.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MelsaroCommonColors)) {
            return false;
        }
        MelsaroCommonColors melsaroCommonColors = (MelsaroCommonColors) obj;
        if (!ColorValues.areEqual(this.app1, melsaroCommonColors.app1)) {
            return false;
        }
        if (!ColorValues.areEqual(this.app2, melsaroCommonColors.app2)) {
            return false;
        }
        if (!ColorValues.areEqual(this.quality1, melsaroCommonColors.quality1)) {
            return false;
        }
        if (!ColorValues.areEqual(this.quality2, melsaroCommonColors.quality2)) {
            return false;
        }
        if (!ColorValues.areEqual(this.quality3, melsaroCommonColors.quality3)) {
            return false;
        }
        if (!ColorValues.areEqual(this.quality4, melsaroCommonColors.quality4)) {
            return false;
        }
        if (!ColorValues.areEqual(this.quality5, melsaroCommonColors.quality5)) {
            return false;
        }
        if (!ColorValues.areEqual(this.chart1, melsaroCommonColors.chart1)) {
            return false;
        }
        if (!ColorValues.areEqual(this.chart2, melsaroCommonColors.chart2)) {
            return false;
        }
        if (!ColorValues.areEqual(this.chart3, melsaroCommonColors.chart3)) {
            return false;
        }
        if (!ColorValues.areEqual(this.chart4, melsaroCommonColors.chart4)) {
            return false;
        }
        if (!ColorValues.areEqual(this.chart5, melsaroCommonColors.chart5)) {
            return false;
        }
        if (!ColorValues.areEqual(this.chart6, melsaroCommonColors.chart6)) {
            return false;
        }
        if (!ColorValues.areEqual(this.cover1, melsaroCommonColors.cover1)) {
            return false;
        }
        if (!ColorValues.areEqual(this.cover2, melsaroCommonColors.cover2)) {
            return false;
        }
        if (!ColorValues.areEqual(this.cover3, melsaroCommonColors.cover3)) {
            return false;
        }
        if (!ColorValues.areEqual(this.exp, melsaroCommonColors.exp)) {
            return false;
        }
        if (!ColorValues.areEqual(this.splashBg, melsaroCommonColors.splashBg)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int stable = ColorValues.stable;
        // The running hash starts as Long.hashCode(app1) times 31. Each following field through
        // exp is folded in by HashUtil.mixLongHash with the factor argument 31, and
        // Long.hashCode(splashBg) is added last without folding.
        return Long.hashCode(this.splashBg) + HashUtil.mixLongHash(this.exp, HashUtil.mixLongHash(this.cover3, HashUtil.mixLongHash(this.cover2, HashUtil.mixLongHash(this.cover1, HashUtil.mixLongHash(this.chart6, HashUtil.mixLongHash(this.chart5, HashUtil.mixLongHash(this.chart4, HashUtil.mixLongHash(this.chart3, HashUtil.mixLongHash(this.chart2, HashUtil.mixLongHash(this.chart1, HashUtil.mixLongHash(this.quality5, HashUtil.mixLongHash(this.quality4, HashUtil.mixLongHash(this.quality3, HashUtil.mixLongHash(this.quality2, HashUtil.mixLongHash(this.quality1, HashUtil.mixLongHash(this.app2, Long.hashCode(this.app1) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Each appendColor call is given the preceding field's color and the next field's label,
        // so the chain ends one field short and splashBg is appended by hand before the closing
        // parenthesis.
        StringBuilder builder = new StringBuilder("MelsaroCommonColors(app1=");
        HashUtil.appendColor(this.app1, builder, ", app2=");
        HashUtil.appendColor(this.app2, builder, ", quality1=");
        HashUtil.appendColor(this.quality1, builder, ", quality2=");
        HashUtil.appendColor(this.quality2, builder, ", quality3=");
        HashUtil.appendColor(this.quality3, builder, ", quality4=");
        HashUtil.appendColor(this.quality4, builder, ", quality5=");
        HashUtil.appendColor(this.quality5, builder, ", chart1=");
        HashUtil.appendColor(this.chart1, builder, ", chart2=");
        HashUtil.appendColor(this.chart2, builder, ", chart3=");
        HashUtil.appendColor(this.chart3, builder, ", chart4=");
        HashUtil.appendColor(this.chart4, builder, ", chart5=");
        HashUtil.appendColor(this.chart5, builder, ", chart6=");
        HashUtil.appendColor(this.chart6, builder, ", cover1=");
        HashUtil.appendColor(this.cover1, builder, ", cover2=");
        HashUtil.appendColor(this.cover2, builder, ", cover3=");
        HashUtil.appendColor(this.cover3, builder, ", exp=");
        HashUtil.appendColor(this.exp, builder, ", splashBg=");
        builder.append((Object) ColorValues.describe(this.splashBg));
        builder.append(')');
        return builder.toString();
    }
}
