/*
 * Value object for ten spacing and size values, each a float compared with Dp.areEqual. The hash
 * folds the fields in declaration order, and toString prints each value through the Dp helpers.
 * All three methods walk the fields in the same order as the constructor, and the two fixed sets
 * in MelsaroDimensions rely on that order when they pass values positionally.
 */
package app.theme;

import p3.Dp;

import lambdas.ByteReaderHelper;

import chart.layout.HashUtil;

public final class MelsaroDimension {
    public final float globalPadding;
    public final float globalPopPadding;
    public final float groupSpacing1;
    public final float groupSpacing2;
    public final float framePadding1;
    public final float framePadding2;
    public final float elementalSpacing1;
    public final float elementalSpacing2;
    public final float elementalSpacing3;
    /**
     * May hold Float.NaN, as the compact set does; Float.floatToIntBits maps every NaN to one bit
     * pattern, so such instances still get one stable hash.
     */
    public final float maxScreenWidth;

    /**
     * All ten parameters are floats, so a swapped pair compiles silently; for example, the regular
     * set passes 28 as globalPadding and 720 as maxScreenWidth.
     */
    public MelsaroDimension(float globalPadding, float globalPopPadding, float groupSpacing1, float groupSpacing2, float framePadding1, float framePadding2, float elementalSpacing1, float elementalSpacing2, float elementalSpacing3, float maxScreenWidth) {
        this.globalPadding = globalPadding;
        this.globalPopPadding = globalPopPadding;
        this.groupSpacing1 = groupSpacing1;
        this.groupSpacing2 = groupSpacing2;
        this.framePadding1 = framePadding1;
        this.framePadding2 = framePadding2;
        this.elementalSpacing1 = elementalSpacing1;
        this.elementalSpacing2 = elementalSpacing2;
        this.elementalSpacing3 = elementalSpacing3;
        this.maxScreenWidth = maxScreenWidth;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MelsaroDimension) {
                MelsaroDimension melsaroDimension = (MelsaroDimension) obj;
                // The fields are checked in declaration order with short-circuit evaluation, and
                // any single difference makes the result false.
                if (!Dp.areEqual(this.globalPadding, melsaroDimension.globalPadding) || !Dp.areEqual(this.globalPopPadding, melsaroDimension.globalPopPadding) || !Dp.areEqual(this.groupSpacing1, melsaroDimension.groupSpacing1) || !Dp.areEqual(this.groupSpacing2, melsaroDimension.groupSpacing2) || !Dp.areEqual(this.framePadding1, melsaroDimension.framePadding1) || !Dp.areEqual(this.framePadding2, melsaroDimension.framePadding2) || !Dp.areEqual(this.elementalSpacing1, melsaroDimension.elementalSpacing1) || !Dp.areEqual(this.elementalSpacing2, melsaroDimension.elementalSpacing2) || !Dp.areEqual(this.elementalSpacing3, melsaroDimension.elementalSpacing3) || !Dp.areEqual(this.maxScreenWidth, melsaroDimension.maxScreenWidth)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The seed is floatToIntBits(globalPadding) times 31, the next eight fields are folded in
        // through mixFloatHash with the factor 31, and the bits of maxScreenWidth are added at the
        // end without folding.
        return Float.floatToIntBits(this.maxScreenWidth) + ByteReaderHelper.mixFloatHash(this.elementalSpacing3, ByteReaderHelper.mixFloatHash(this.elementalSpacing2, ByteReaderHelper.mixFloatHash(this.elementalSpacing1, ByteReaderHelper.mixFloatHash(this.framePadding2, ByteReaderHelper.mixFloatHash(this.framePadding1, ByteReaderHelper.mixFloatHash(this.groupSpacing2, ByteReaderHelper.mixFloatHash(this.groupSpacing1, ByteReaderHelper.mixFloatHash(this.globalPopPadding, Float.floatToIntBits(this.globalPadding) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Each appendDp call is given the previous value and the next label, so the last value is
        // described directly before ')'.
        StringBuilder builder = new StringBuilder("MelsaroDimension(globalPadding=");
        HashUtil.appendDp(this.globalPadding, builder, ", globalPopPadding=");
        HashUtil.appendDp(this.globalPopPadding, builder, ", groupSpacing1=");
        HashUtil.appendDp(this.groupSpacing1, builder, ", groupSpacing2=");
        HashUtil.appendDp(this.groupSpacing2, builder, ", framePadding1=");
        HashUtil.appendDp(this.framePadding1, builder, ", framePadding2=");
        HashUtil.appendDp(this.framePadding2, builder, ", elementalSpacing1=");
        HashUtil.appendDp(this.elementalSpacing1, builder, ", elementalSpacing2=");
        HashUtil.appendDp(this.elementalSpacing2, builder, ", elementalSpacing3=");
        HashUtil.appendDp(this.elementalSpacing3, builder, ", maxScreenWidth=");
        builder.append((Object) Dp.describe(this.maxScreenWidth));
        builder.append(')');
        return builder.toString();
    }
}
