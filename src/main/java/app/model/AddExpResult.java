/*
 * Holds an immutable pair of levels, the one before and the one after experience is added, with
 * value equality over both fields.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class AddExpResult {
    public final int fromLevel;
    public final int toLevel;

    public AddExpResult(int fromLevel, int toLevel) {
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddExpResult)) {
            return false;
        }
        AddExpResult addExpResult = (AddExpResult) obj;
        if (this.fromLevel != addExpResult.fromLevel) {
            return false;
        }
        return this.toLevel == addExpResult.toLevel;
    }

    public final int hashCode() {
        // The hash is fromLevel * 31 + toLevel, so fromLevel 2 with toLevel 3 gives 65; both
        // fields feed the sum, so equal objects hash alike.
        return (this.fromLevel * 31) + this.toLevel;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AddExpResult(fromLevel=");
        stringBuilder.append(this.fromLevel);
        stringBuilder.append(", toLevel=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.toLevel, ')');
    }
}
