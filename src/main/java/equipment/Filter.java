/*
 * Field-less filter: every instance equals every other and hashes to 0, and its text reports
 * rarity and suiteNumber as null.
 */
package equipment;

public final class Filter {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Filter;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "Filter(rarity=null, suiteNumber=null)";
    }
}
