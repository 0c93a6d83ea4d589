/*
 * Wraps an int mode with value equality; 0 prints as Picker, 1 as Input and any other value as
 * Unknown.
 */
package app.ui;

public final class PickerMode {
    public final int mode;

    public PickerMode(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof PickerMode && this.mode == ((PickerMode) object).mode) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // The mode itself is the hash, which stays consistent with equals comparing only mode.
        return this.mode;
    }

    @Override
    public final String toString() {
        if (this.mode == 0) return "Picker";
        if (this.mode == 1) return "Input";
        return "Unknown";
    }
}
