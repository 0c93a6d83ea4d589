/*
 * Pairs a current and a total health value as longs, compared and hashed on both.
 */
package app.model;

import app.dispatch.ConcatHelper;

public final class Health {
    public final long current;
    public final long total;

    public Health(long current, long total) {
        this.current = current;
        this.total = total;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Health)) {
            return false;
        }
        Health health = (Health) obj;
        if (this.current != health.current) {
            return false;
        }
        return this.total == health.total;
    }

    public final int hashCode() {
        long current = this.current;
        int currentHash = (int) (current ^ (current >>> 32));
        long total = this.total;
        // Each long is folded to an int by XOR-ing its halves, and the result is currentHash * 31
        // + totalHash, so current 5 and total 10 give 165.
        return (int) (total ^ (total >>> 32)) + (currentHash * 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Health(current=");
        stringBuilder.append(this.current);
        stringBuilder.append(", total=");
        // ConcatHelper.closeWithLong receives the builder, the total and ')' to finish the text.
        return ConcatHelper.closeWithLong(stringBuilder, this.total, ')');
    }
}
