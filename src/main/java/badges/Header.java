/*
 * Badge list entry holding one year. Equality and hash come from the year alone, and hashCode
 * returns the year itself, so two headers for the same year are interchangeable in sets and maps.
 */
package badges;

import lambdas.ByteReaderHelper;

public final class Header extends BadgeListItem {
    public final int year;

    public Header(int year) {
        this.year = year;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Header) {
            return this.year == ((Header) obj).year;
        }
        return false;
    }

    public final int hashCode() {
        return this.year;
    }

    public final String toString() {
        return ByteReaderHelper.appendAndBuild(new StringBuilder("Header(year="), this.year, ')');
    }
}
