/*
 * Value object for one drop shadow: x and y offsets, shape radius and blur radius as Dp floats,
 * plus a packed color. equals, hashCode and toString each visit the fields in declaration order.
 */
package app.theme;

import lambdas.ByteReaderHelper;

import p3.Dp;

import chart.layout.HashUtil;

import z1.ColorValues;

public final class ShadowModel {
    public final float x;
    public final float y;
    public final float shapeRadius;
    public final float blurRadius;
    public final long color;

    /**
     * The four floats share one type, so their order matters: new ShadowModel(0, 1, 5, 3, c) gives
     * y 1, shapeRadius 5 and blurRadius 3.
     */
    public ShadowModel(float x, float y, float shapeRadius, float blurRadius, long color) {
        this.x = x;
        this.y = y;
        this.shapeRadius = shapeRadius;
        this.blurRadius = blurRadius;
        this.color = color;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShadowModel) {
                ShadowModel shadowModel = (ShadowModel) obj;
                // The floats are compared with Dp.areEqual and the color with
                // ColorValues.areEqual; the first mismatch ends the check.
                if (!Dp.areEqual(this.x, shadowModel.x) || !Dp.areEqual(this.y, shadowModel.y) || !Dp.areEqual(this.shapeRadius, shadowModel.shapeRadius) || !Dp.areEqual(this.blurRadius, shadowModel.blurRadius) || !ColorValues.areEqual(this.color, shadowModel.color)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The seed is floatToIntBits(x) times 31, and y, shapeRadius and blurRadius are folded in
        // one after another with the factor 31.
        int partialHash = ByteReaderHelper.mixFloatHash(this.blurRadius, ByteReaderHelper.mixFloatHash(this.shapeRadius, ByteReaderHelper.mixFloatHash(this.y, Float.floatToIntBits(this.x) * 31, 31), 31), 31);
        int stable = ColorValues.stable;
        // The color's hash is added to the folded value without a further multiply.
        return Long.hashCode(this.color) + partialHash;
    }

    public final String toString() {
        // Each appendDp call is given the previous value and the next label, so the color is
        // described by hand before ')'.
        StringBuilder builder = new StringBuilder("ShadowModel(x=");
        HashUtil.appendDp(this.x, builder, ", y=");
        HashUtil.appendDp(this.y, builder, ", shapeRadius=");
        HashUtil.appendDp(this.shapeRadius, builder, ", blurRadius=");
        HashUtil.appendDp(this.blurRadius, builder, ", color=");
        builder.append((Object) ColorValues.describe(this.color));
        builder.append(')');
        return builder.toString();
    }
}
