/*
 * Immutable content item that pairs a content string resource id with a button resource id, and
 * compares, hashes and prints by those two ints only.
 */
package app.account.ui;

import lambdas.ByteReaderHelper;

public final class Action extends ContentItem {
    public final int contentResId;
    public final int buttonResId;

    public Action(int contentResId, int buttonResId) {
        this.contentResId = contentResId;
        this.buttonResId = buttonResId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Action) {
                Action action = (Action) obj;
                if (this.contentResId == action.contentResId && this.buttonResId == action.buttonResId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the content id plus the button id, so content 2 and button 5 give
        // 67; it uses exactly the fields that equals compares, which keeps equal actions
        // hash-equal.
        return (this.contentResId * 31) + this.buttonResId;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("Action(contentResId=");
        builder.append(this.contentResId);
        builder.append(", buttonResId=");
        // The helper is given the builder, the button id and ')' to finish the text.
        return ByteReaderHelper.appendAndBuild(builder, this.buttonResId, ')');
    }
}
