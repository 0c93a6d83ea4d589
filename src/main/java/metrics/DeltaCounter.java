/*
 * Mutable counter whose equality and hash are its current count, so changing count changes its
 * hash; an instance must not be mutated while it is a key in a hash-based collection.
 */
package metrics;

import lambdas.ByteReaderHelper;

public final class DeltaCounter {
    public int count;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeltaCounter) {
            return this.count == ((DeltaCounter) obj).count;
        }
        return false;
    }

    public final int hashCode() {
        return this.count;
    }

    public final String toString() {
        return ByteReaderHelper.appendAndBuild(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
