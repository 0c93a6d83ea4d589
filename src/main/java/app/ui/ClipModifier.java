/*
 * Holds a color value and a boolean, builds a j3_2 around a given c0.k with an i3_2 producer that
 * refers back to this instance, and defines value equality over the boolean and the color.
 */
package app.ui;

public final class ClipModifier
implements y.e1_2 {
    public final long modifier;
    public final boolean style;

    public ClipModifier(long modifier, boolean style) {
        this.style = style;
        this.modifier = modifier;
    }

    @Override
    public final s2.j_2 a(c0.k source) {
        i3_2 producer = new i3_2(this, 1);
        return new j3_2(source, this.style, producer);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ClipModifier) {
            ClipModifier other = (ClipModifier) object;
            if (this.style == other.style && p3.f_2.b(Float.NaN, Float.NaN)) {
                return z1.v_2.d(this.modifier, other.modifier);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For style true the seed is 1231 * 31 = 38161, and false gives 1237 * 31 = 38347;
        // q2.d0_2.t combines the seed with NaN and 961 before the color hash is added.
        int hash = q2.d0_2.t(Float.NaN, (this.style ? 1231 : 1237) * 31, 961);
        return fc.b0_2.a(this.modifier) + hash;
    }
}
