package app.ui.layout;

import lambdas.ByteReaderHelper;

/**
 * Immutable pair of start and end float paddings, compared by value.
 */
public final class CollectionScrollPadding {
    public final float start;
    public final float end;

    public CollectionScrollPadding(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionScrollPadding)) {
            return false;
        }
        CollectionScrollPadding other = (CollectionScrollPadding) obj;
        // Float.compare rather than == makes NaN equal to itself and separates 0.0f from -0.0f,
        // consistent with hashCode.
        if (Float.compare(this.start, other.start) != 0 || Float.compare(this.end, other.end) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplication wraps on overflow. For start = 1.0f (bits 1065353216), times 31 gives
        // -1333788672 as an int, and end = 0.0f adds 0.
        return Float.floatToIntBits(this.end) + (Float.floatToIntBits(this.start) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CollectionScrollPadding(start=");
        sb.append(this.start);
        sb.append(", end=");
        return ByteReaderHelper.appendAndBuild(sb, this.end, ')');
    }
}
