/*
 * Holds four packed long values that are compared as colors. equals matches each pair with
 * ColorValue.same, and hashCode combines the four in order.
 */
package app.ui;

public final class LongQuad {
    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public LongQuad(long j, long j2, long j3, long j4) {
        this.a = j;
        this.b = j2;
        this.c = j3;
        this.d = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && (obj instanceof LongQuad)) {
                LongQuad longQuad = (LongQuad) obj;
                if (z1.ColorValue.same(this.a, longQuad.a) && z1.ColorValue.same(this.b, longQuad.b) && z1.ColorValue.same(this.c, longQuad.c) && z1.ColorValue.same(this.d, longQuad.d)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = z1.ColorValue.stability;
        // a's hash is multiplied by 31, then b and c are mixed in with HashUtil.mix, and d's hash
        // is added last, so swapping fields changes the hash.
        return Long.hashCode(this.d) + chart.layout.HashUtil.mix(this.c, chart.layout.HashUtil.mix(this.b, Long.hashCode(this.a) * 31, 31), 31);
    }
}
