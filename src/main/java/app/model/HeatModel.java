/*
 * Wraps a single heat level with value equality; the hash is the level itself.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class HeatModel {
    /**
     * Shared instance with level -1; because equality looks only at level, any new HeatModel(-1)
     * equals it too.
     */
    public static final HeatModel UNSET = new HeatModel(-1);
    public final int level;

    public HeatModel(int level) {
        this.level = level;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeatModel)) {
            return false;
        }
        return this.level == ((HeatModel) obj).level;
    }

    public final int hashCode() {
        return this.level;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("HeatModel(level=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.level, ')');
    }
}
