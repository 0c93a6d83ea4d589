/*
 * Wraps a confirm handler for a text-input dialog, with value equality so two instances that hold
 * equal handlers compare equal and hash the same.
 */
package vip;

public final class TextInputDialog extends DialogBase {

    public final kotlinx.serialization.internal.e_2 onConfirm;

    public TextInputDialog(kotlinx.serialization.internal.e_2 onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof TextInputDialog) && this.onConfirm.equals(((TextInputDialog) other).onConfirm));
    }

    @Override
    public final int hashCode() {
        // The hash is just the handler's hash, which keeps it consistent with `equals`.
        return this.onConfirm.hashCode();
    }

    @Override
    public final String toString() {
        return "TextInputDialog(onConfirm=" + this.onConfirm + ')';
    }
}
