/*
 * Stat event reporting the level reached, equal to another only when toLevel matches and hashed as
 * toLevel itself.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class OnLevelChanged extends StatEvent {
    public final int toLevel;

    /**
     * Holds only the target level; the starting level is not carried, unlike AddExpResult.
     */
    public OnLevelChanged(int toLevel) {
        this.toLevel = toLevel;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLevelChanged)) {
            return false;
        }
        return this.toLevel == ((OnLevelChanged) obj).toLevel;
    }

    public final int hashCode() {
        return this.toLevel;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("OnLevelChanged(toLevel=");
        return ByteReaderHelper.closeWithInt(stringBuilder, this.toLevel, ')');
    }
}
