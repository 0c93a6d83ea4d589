/*
 * Immutable screen state that pairs a selected index with a loading flag and is compared and
 * hashed by value.
 */
package app.tempstate;

public final class TempState {
    public final int selectedIndex;
    public final boolean showLoading;

    public TempState(final int selectedIndex, final boolean showLoading) {
        super();
        this.selectedIndex = selectedIndex;
        this.showLoading = showLoading;
    }

    /**
     * Equal only to another TempState with the same index and the same flag; null gives false
     * through instanceof.
     */
    public final boolean equals(final Object o) {
        return this == o || o instanceof TempState && this.selectedIndex == ((TempState)o).selectedIndex && this.showLoading == ((TempState)o).showLoading;
    }

    /**
     * Booleans hash as 1231 or 1237, as Boolean.hashCode does; index 2 with loading on gives
     * 2*31+1231 = 1293.
     */
    public final int hashCode() {
        return this.selectedIndex * 31 + (this.showLoading ? 1231 : 1237);
    }

    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TempState(selectedIndex=");
        sb.append(this.selectedIndex);
        sb.append(", showLoading=");
        sb.append(this.showLoading);
        sb.append(')');
        return sb.toString();
    }
}
