/*
 * Immutable description of a confirmation dialog: three int ids for the title, subtitle and
 * confirm button text, plus confirm and cancel callbacks. Value equality and hashing cover all
 * five fields, so two states built from equal ids and equal callbacks compare equal and hash
 * alike.
 */
package app.taskdetail;

import functions.Callback;

public final class ConfirmDialogState extends DialogBase {
    public final int title;
    public final int subTitle;
    public final int confirmButtonTitle;
    /**
     * Both callbacks must be non-null, because equals and hashCode call methods on them directly.
     */
    public final Callback onConfirm;
    public final Callback onCancel;

    public ConfirmDialogState(int title, int subTitle, int confirmButtonTitle, Callback onConfirm, Callback onCancel) {
        this.title = title;
        this.subTitle = subTitle;
        this.confirmButtonTitle = confirmButtonTitle;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final boolean equals(Object other) {
        ConfirmDialogState dialog;

        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmDialogState)) {
            return false;
        }
        dialog = (ConfirmDialogState) other;
        if (this.title != dialog.title) {
            return false;
        }
        if (this.subTitle != dialog.subTitle) {
            return false;
        }
        if (this.confirmButtonTitle != dialog.confirmButtonTitle) {
            return false;
        }
        if (!this.onConfirm.equals(dialog.onConfirm)) {
            return false;
        }
        if (!this.onCancel.equals(dialog.onCancel)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: title 1, subTitle 2 and confirmButtonTitle 3 give (1*31+2)*31+3 = 1026, before
        // the two callback hashes are folded in with further multiplications by 31.
        return ((((this.title * 31 + this.subTitle) * 31 + this.confirmButtonTitle) * 31 + this.onConfirm.hashCode()) * 31 + this.onCancel.hashCode());
    }

    @Override
    public final String toString() {
        return "ConfirmDialog(title=" + title + ", subTitle=" + subTitle + ", confirmButtonTitle=" + confirmButtonTitle + ", onConfirm=" + onConfirm + ", onCancel=" + onCancel + ")";
    }
}
