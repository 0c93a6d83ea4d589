package app.ui.layout;

import lambdas.ByteReaderHelper;

/**
 * Immutable start and end float offsets with value-based equals, hashCode and toString.
 */
public final class ScrollAreaOffsets {
    public final float start;
    public final float end;

    public ScrollAreaOffsets(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollAreaOffsets)) {
            return false;
        }
        ScrollAreaOffsets other = (ScrollAreaOffsets) obj;
        // Comparison uses Float.compare, so two NaN offsets are equal and 0.0f differs from -0.0f,
        // in line with the bit-based hash.
        if (Float.compare(this.start, other.start) != 0 || Float.compare(this.end, other.end) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For start = 0.0f and end = 2.0f, the hash is 0 * 31 plus 1073741824, the bits of 2.0f.
        return Float.floatToIntBits(this.end) + (Float.floatToIntBits(this.start) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollAreaOffsets(start=");
        sb.append(this.start);
        sb.append(", end=");
        return ByteReaderHelper.appendAndBuild(sb, this.end, ')');
    }
}
