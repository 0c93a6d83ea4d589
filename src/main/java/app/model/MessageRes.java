/*
 * An event carrying one int, res, as a subtype of LevelEvent2. Two instances are equal exactly
 * when res matches, and res also serves as the hash code.
 */
package app.model;

import lambdas.ByteReaderHelper;

public final class MessageRes extends LevelEvent2 {
    public final int res;

    public MessageRes(int i) {
        this.res = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MessageRes) && this.res == ((MessageRes) obj).res;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.res;
    }

    @Override
    public final String toString() {
        return ByteReaderHelper.appendAndBuild(new StringBuilder("MessageRes(res="), this.res, ')');
    }
}
