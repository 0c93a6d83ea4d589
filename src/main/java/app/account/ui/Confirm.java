/*
 * Dialog description with a title resource id, a content resource id and a callback to run on
 * confirmation. Equality and hash cover title, content and callback, while the confirm button
 * title is one constant shared by every instance.
 */
package app.account.ui;

import vc.Callback;

public final class Confirm extends AccountDialog {
    public final int title;
    public final int content;
    public final Callback confirm;

    public Confirm(int title, int content, Callback confirm) {
        this.title = title;
        this.content = content;
        this.confirm = confirm;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Confirm) {
                Confirm other = (Confirm) obj;
                // The callback is compared with its own equals, so confirm must not be null here;
                // hashCode likewise calls it directly.
                if (this.title == other.title && this.content == other.content && this.confirm.equals(other.confirm)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // 2131886324 is the fixed confirm button title resource id
        return this.confirm.hashCode() + (((((this.title * 31) + this.content) * 31) + 2131886324) * 31);
    }

    public final String toString() {
        return "Confirm(title=" + this.title + ", content=" + this.content + ", confirmButtonTitle=2131886324, confirm=" + this.confirm + ")";
    }
}
