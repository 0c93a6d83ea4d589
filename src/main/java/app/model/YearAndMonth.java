/*
 * Pairs a year with a month number, with value equality over both fields.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class YearAndMonth {
    public final int monthNumber;
    public final int year;

    /**
     * No range check is made, so any int monthNumber is stored as given.
     */
    public YearAndMonth(int year, int monthNumber) {
        this.year = year;
        this.monthNumber = monthNumber;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YearAndMonth)) {
            return false;
        }
        YearAndMonth yearAndMonth = (YearAndMonth) obj;
        if (this.year != yearAndMonth.year) {
            return false;
        }
        return this.monthNumber == yearAndMonth.monthNumber;
    }

    public final int hashCode() {
        // The hash is year * 31 + monthNumber, so year 10 with month 3 gives 313.
        return (this.year * 31) + this.monthNumber;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("YearAndMonth(year=");
        stringBuilder.append(this.year);
        stringBuilder.append(", monthNumber=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.monthNumber, ')');
    }
}
