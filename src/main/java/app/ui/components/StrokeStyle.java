/*
 * A value type for an outlined widget style: enabled and disabled colour triples, a SawtoothShape
 * and an offset height. equals compares the colours through v_2.d, the shape through equals and
 * the height through p3.f_2.b. hashCode folds in the same fields with multiplier 31. toString
 * names every field and formats the colours through x0.l_2.k.
 */
package app.ui.components;

import fc.b0_2;

import shape.SawtoothShape;

import z1.v_2;

public final class StrokeStyle extends WidgetsKt {
    public final long containerColor;
    public final long shadowColor;
    public final long textColor;
    public final long disableContainerColor;
    public final long disableShadowColor;
    public final long disableTextColor;
    public final SawtoothShape shape;
    /**
     * ColorDefaults.textColors sets this to 4.
     */
    public final float offsetHeight;

    public StrokeStyle(long containerColor, long shadowColor, long textColor, long disableContainerColor, long disableShadowColor, long disableTextColor, SawtoothShape shape, float offsetHeight) {
        this.containerColor = containerColor;
        this.shadowColor = shadowColor;
        this.textColor = textColor;
        this.disableContainerColor = disableContainerColor;
        this.disableShadowColor = disableShadowColor;
        this.disableTextColor = disableTextColor;
        this.shape = shape;
        this.offsetHeight = offsetHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // null and any object that is not a StrokeStyle compare unequal.
        if (!(other instanceof StrokeStyle)) return false;
        StrokeStyle that = (StrokeStyle) other;
        if (!v_2.d(this.containerColor, that.containerColor)) return false;
        if (!v_2.d(this.shadowColor, that.shadowColor)) return false;
        if (!v_2.d(this.textColor, that.textColor)) return false;
        if (!v_2.d(this.disableContainerColor, that.disableContainerColor)) return false;
        if (!v_2.d(this.disableShadowColor, that.disableShadowColor)) return false;
        if (!v_2.d(this.disableTextColor, that.disableTextColor)) return false;
        // shape must be non-null here, or the equals call throws.
        if (!this.shape.equals(that.shape)) return false;
        return p3.f_2.b(this.offsetHeight, that.offsetHeight);
    }

    @Override
    public final int hashCode() {
        int hash = v_2.h;
        // The running hash starts as the container colour's hash times 31. Each x0.l_2.e call then
        // folds in one more colour with the same multiplier.
        hash = b0_2.a(containerColor) * 31;
        hash = x0.l_2.e(shadowColor, hash, 31);
        hash = x0.l_2.e(textColor, hash, 31);
        hash = x0.l_2.e(disableContainerColor, hash, 31);
        hash = x0.l_2.e(disableShadowColor, hash, 31);
        hash = x0.l_2.e(disableTextColor, hash, 31);
        // The shape hash is added and the sum multiplied by 31. The float bits of offsetHeight are
        // added last, so a height of 4 adds 0x40800000.
        hash = (shape.hashCode() + hash) * 31;
        return Float.floatToIntBits(offsetHeight) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StrokeStyle(containerColor=");
        // Each x0.l_2.k call appends one colour followed by the label of the next field, so every
        // label appears one call ahead of its value.
        x0.l_2.k(containerColor, sb, ", shadowColor=");
        x0.l_2.k(shadowColor, sb, ", textColor=");
        x0.l_2.k(textColor, sb, ", disableContainerColor=");
        x0.l_2.k(disableContainerColor, sb, ", disableShadowColor=");
        x0.l_2.k(disableShadowColor, sb, ", disableTextColor=");
        x0.l_2.k(disableTextColor, sb, ", shape=");
        sb.append((Object) shape);
        sb.append(", offsetHeight=");
        // offsetHeight is wrapped through p3.f_2.c before it is appended, the same type that
        // equals compares through.
        sb.append((Object) p3.f_2.c(offsetHeight));
        sb.append(')');
        return sb.toString();
    }
}
