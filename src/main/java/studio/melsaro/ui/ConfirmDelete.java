/*
 * Dialog state holding the cancel and confirm handlers of a delete prompt, with value equality
 * over both handlers.
 */
package studio.melsaro.ui;

import app.model.ModuleInitializer;
import app.model.CancelHandler;

public final class ConfirmDelete extends DialogState {
    public final CancelHandler onCancel;
    public final ModuleInitializer onConfirm;

    public ConfirmDelete(CancelHandler onCancel, ModuleInitializer onConfirm) {
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConfirmDelete) {
                ConfirmDelete confirmDelete = (ConfirmDelete) obj;
                // Both handlers must be equal for a match; a different type or either handler
                // differing gives false, and a null onCancel or onConfirm on this side throws
                // NullPointerException.
                if (this.onCancel.equals(confirmDelete.onCancel) && this.onConfirm.equals(confirmDelete.onConfirm)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both handler hashes with a fixed offset, so two instances that equals accepts
        // always hash alike.
        return this.onConfirm.hashCode() + ((this.onCancel.hashCode() + 1707325791) * 31);
    }

    @Override
    public final String toString() {
        return "ConfirmDelete(title=2131886326, content=2131886327, onCancel=" + this.onCancel + ", onConfirm=" + this.onConfirm + ")";
    }
}
