package app.ui.layout;

import lambdas.ByteReaderHelper;

/**
 * Immutable value holding four float paddings (start, end, top, bottom), with value equality, a
 * hash and a readable string form.
 */
public final class AbsolutePixelPadding {
    public final float start;
    public final float end;
    public final float top;
    public final float bottom;

    public AbsolutePixelPadding(float start, float end, float top, float bottom) {
        this.start = start;
        this.end = end;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsolutePixelPadding)) {
            return false;
        }
        AbsolutePixelPadding other = (AbsolutePixelPadding) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so equality
        // agrees with the bit-based hashCode.
        if (Float.compare(this.start, other.start) != 0 || Float.compare(this.end, other.end) != 0 || Float.compare(this.top, other.top) != 0 || Float.compare(this.bottom, other.bottom) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order. start's bits times 31 seed the value, which
        // ByteReaderHelper.combineFloatHash combines with end and then top, using multiplier 31
        // each time; bottom's raw bits are added last. Reordering the fields changes every hash.
        return Float.floatToIntBits(this.bottom) + ByteReaderHelper.combineFloatHash(this.top, ByteReaderHelper.combineFloatHash(this.end, Float.floatToIntBits(this.start) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AbsolutePixelPadding(start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", bottom=");
        return ByteReaderHelper.appendAndBuild(sb, this.bottom, ')');
    }
}
